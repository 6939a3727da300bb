/*
 * Declares a BaseView contract for a list of PeopleCard items, errors, hiding loading and a
 * callback for a failed share.
 */
package com.zalrolin.going.Views.contract;

import com.zalrolin.alibrary.ControlerBase.MVP.BaseView;
import com.zalrolin.going.Bean.PeopleCard;

import java.util.List;

public interface PeopleCardView extends BaseView {
    void showPeopleCards(List<PeopleCard> peopleCards);
    void showError(String err);
    void hideLoading();
    void onShareMessageFail();
}
