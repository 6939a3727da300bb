/*
 * Serializable wrapper around a list of WalletRecord entries, stored by reference and null until
 * setList runs.
 */
package com.zalrolin.going.Bean.Response;

import java.io.Serializable;
import java.util.List;

/**
 * 钱包记录
 */
public class WalletRecords implements Serializable {

    private List<WalletRecord> list;

    public List<WalletRecord> getList() {
        return list;
    }

    public void setList(List<WalletRecord> list) {
        this.list = list;
    }
}
