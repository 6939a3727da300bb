package com.zalrolin.alibrary.ControlerBase.MVP;

/**
 * 所有View契约的基接口
 */
public interface BaseView {
}
