/*
 * Declares a BaseView contract that receives car details wrapped in ResultInfo, or an error
 * string.
 */
package com.zalrolin.going.Views.contract;

import com.zalrolin.alibrary.ControlerBase.MVP.BaseView;
import com.zalrolin.going.Bean.Response.CarInfo;
import com.zalrolin.going.Bean.ResultInfo;

public interface CarInfoView extends BaseView {
    void showCarInfo(ResultInfo<CarInfo> carInfo);
    void showError(String err);
}
