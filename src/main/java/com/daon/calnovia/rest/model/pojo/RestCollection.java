package com.daon.calnovia.rest.model.pojo;

/**
 * A page of resources as the server lists them. Subclasses fix T, so the items bind to their type.
 */
public class RestCollection<T> {

    /**
     * Null until setItems is called, so getItems can return null.
     */
    private T[] items;

    public T[] getItems() {
        return items;
    }

    public void setItems(T[] items) {
        this.items = items;
    }
}
