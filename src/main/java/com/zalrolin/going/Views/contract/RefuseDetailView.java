/*
 * Declares a BaseView contract that receives a RefuseDetail wrapped in ResultInfo, or an error
 * string.
 */
package com.zalrolin.going.Views.contract;

import com.zalrolin.alibrary.ControlerBase.MVP.BaseView;
import com.zalrolin.going.Bean.Response.RefuseDetail;
import com.zalrolin.going.Bean.ResultInfo;

public interface RefuseDetailView extends BaseView {
    void showRefuseDetail(ResultInfo<RefuseDetail> result);
    void showError(String err);
}
