/*
 * Declares a BaseView contract that receives VersionInfo wrapped in ResultInfo, or an error
 * string.
 */
package com.zalrolin.going.Views.contract;

import com.zalrolin.alibrary.ControlerBase.MVP.BaseView;
import com.zalrolin.going.Bean.Response.VersionInfo;
import com.zalrolin.going.Bean.ResultInfo;

public interface VersionView extends BaseView {
    void showVersion(ResultInfo<VersionInfo> version);
    void showError(String err);
}
