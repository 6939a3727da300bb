package com.zalrolin.alibrary.bus;

import a.d_2;
import a.h.b;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class EventBus {
    private static volatile EventBus instance;

    private ConcurrentMap<Object, List<b>> subjects = new ConcurrentHashMap<>();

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

    public <T> d_2<T> subscribe(Object tag, Class<T> tClass) {
        List<b> subjectList = subjects.get(tag);
        if (subjectList == null) {
            subjectList = new ArrayList<>();
            subjects.put(tag, subjectList);
        }
        a.h.a_2<T> subject = a.h.a_2.d();
        subjectList.add(subject);
        return subject;
    }

    public void unsubscribe(Object tag, d_2 subscription) {
        List<b> subjectList = subjects.get(tag);
        if (subjectList != null) {
            subjectList.remove(subscription);
            if(subjectList.isEmpty()){
                subjects.remove(tag);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void post(Object tag, Object object) {
        List<b> subjectList = subjects.get(tag);
        if (subjectList != null && !subjectList.isEmpty()) {
            for (b subject : subjectList) {
                subject.onNext(object);
            }
        }
    }
}
