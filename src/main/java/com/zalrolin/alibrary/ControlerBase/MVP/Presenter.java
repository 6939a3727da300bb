/*
 * Holds the attached view and collects Rx subscriptions so that detachView can cancel all of them
 * together.
 */
package com.zalrolin.alibrary.ControlerBase.MVP;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter基类，由Activity/Fragment负责attach和detach
 */
public class Presenter<V extends BaseView> {

    protected V view;
    private CompositeSubscription subscriptions;

    public void attachView(V view) {
        this.view = view;
    }

    /**
     * 解除View，并取消所有订阅
     */
    public void detachView() {
        this.view = null;
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            // Cleared so the next addSubscription builds a new composite, because an unsubscribed
            // CompositeSubscription cancels anything added to it at once.
            subscriptions = null;
        }
    }

    public void addSubscription(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    public void subscribe(Subscription subscription) {
        addSubscription(subscription);
    }
}
