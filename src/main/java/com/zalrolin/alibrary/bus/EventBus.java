/*
 * Routes events by tag through RxJava subjects: subscribe adds a fresh PublishSubject to the tag's
 * list and returns it, post sends a value to every subject under that tag, and unsubscribe drops
 * one subject and drops the tag once its list empties. One process-wide instance holds the map,
 * and a subscriber sees only values posted after it subscribed.
 */
package com.zalrolin.alibrary.bus;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance.
     */
    private static volatile EventBus instance;

    private ConcurrentMap<Object, List<Subject>> subjects = new ConcurrentHashMap<>();

    private EventBus() {
    }

    public static EventBus getInstance() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                }
            }
        }
        return instance;
    }

    public synchronized <T> Observable<T> subscribe(Object tag, Class<T> tClass) {
        List<Subject> subjectList = subjects.get(tag);
        if (subjectList == null) {
            subjectList = new CopyOnWriteArrayList<>();
            subjects.put(tag, subjectList);
        }
        PublishSubject<T> subject = PublishSubject.create();
        subjectList.add(subject);
        return subject;
    }

    public synchronized void unsubscribe(Object tag, Observable subscription) {
        List<Subject> subjectList = subjects.get(tag);
        if (subjectList != null) {
            // Removal uses equals, so callers must pass the same Observable that subscribe
            // returned.
            subjectList.remove(subscription);
            if(subjectList.isEmpty()){
                subjects.remove(tag);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void post(Object tag, Object object) {
        // post takes no lock; iterating a CopyOnWriteArrayList walks a snapshot, so a concurrent
        // subscribe or unsubscribe can't disturb delivery.
        List<Subject> subjectList = subjects.get(tag);
        if (subjectList != null && !subjectList.isEmpty()) {
            for (Subject subject : subjectList) {
                subject.onNext(object);
            }
        }
    }
}
