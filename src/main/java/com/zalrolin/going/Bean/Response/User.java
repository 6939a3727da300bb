/*
 * Serializable wrapper holding one Account, null until setAccount is called and stored by
 * reference.
 */
package com.zalrolin.going.Bean.Response;

import java.io.Serializable;

/**
 * 用户信息
 */
public class User implements Serializable {

    private Account account;

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }
}
