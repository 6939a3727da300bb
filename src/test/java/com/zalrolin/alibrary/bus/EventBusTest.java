/*
 * Checks tag routing on the shared EventBus singleton: a post reaches the observables subscribed
 * under its tag and no others, and unsubscribing an observable stops later posts to it.
 */
package com.zalrolin.alibrary.bus;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class EventBusTest {

    @Test
    public void deliversAPostToTheSubscribersOfItsTagOnly() {
        List<String> paid = new ArrayList<>();
        List<String> other = new ArrayList<>();
        Observable<String> payDone = EventBus.getInstance().subscribe("order_pay_done_t", String.class);
        Observable<String> messages = EventBus.getInstance().subscribe("receive_message_t", String.class);
        payDone.subscribe(paid::add);
        messages.subscribe(other::add);

        // Both lists are checked right after post with no waiting, so delivery is expected on the
        // posting thread.
        EventBus.getInstance().post("order_pay_done_t", "o1");

        assertEquals("[o1]", paid.toString());
        assertTrue(other.isEmpty());
    }

    @Test
    public void anUnsubscribedObservableGetsNoMorePosts() {
        List<String> got = new ArrayList<>();
        Observable<String> change = EventBus.getInstance().subscribe("change_user_info_t", String.class);
        change.subscribe(got::add);
        EventBus.getInstance().post("change_user_info_t", "a");
        // unsubscribe takes the tag together with the very Observable that subscribe returned for
        // it.
        EventBus.getInstance().unsubscribe("change_user_info_t", change);
        EventBus.getInstance().post("change_user_info_t", "b");
        assertEquals("[a]", got.toString());
    }
}
