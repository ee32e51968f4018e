/*
 * Lends objects made by createObject. getObject takes the oldest pooled object when more than
 * minCount are idle; otherwise it creates one while no more than maxCount exist, and past that it
 * waits until returnObject adds one and wakes it. Example with minCount 0 and maxCount 2: the
 * first three calls on an empty pool create objects, and the fourth waits.
 */
package org.briviro.util;

import java.util.Vector;

public abstract class ObjectPool<T> {

    private int minCount;

    private int maxCount;

    private T currentObj;

    private int currentNum = 0;

    private Vector<T> pool;

    public ObjectPool(int minCount, int maxCount) {

        pool = new Vector<T>();

        this.minCount = minCount;
        this.maxCount = maxCount;

    }

    public abstract T createObject();

    /**
     * currentNum only grows, so the cap counts every object ever created, returned or not.
     */
    public synchronized T getObject() {
        if (pool.size() <= minCount) {
            if (currentNum <= maxCount) {
                currentObj = createObject();
                currentNum++;
            } else {
                try {
                    // Loops because notifyAll wakes every waiter, and another waiter may take the
                    // object first.
                    while (pool.isEmpty()) {
                        wait();
                    }
                } catch (InterruptedException e) {
                    System.out.println(e.getMessage());
                    e.printStackTrace();
                }
                // This hands out the first pooled element and removes it from the
                // pool.
                currentObj = pool.remove(0);
            }
        } else {
            currentObj = pool.remove(0);
        }
        return currentObj;

    }

    /**
     * Returned objects join the end, so getObject hands them out in return order.
     */
    public void returnObject(T obj) {
        pool.addElement(obj);
        synchronized (this) {
            notifyAll();
        }
    }
}
