/*
 * Stand-in for Android-PickerView 3.2.x (com.bigkoo.pickerview.adapter.WheelAdapter), which is
 * not on Maven Central: the items a WheelView turns through.
 */
package com.bigkoo.pickerview.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
