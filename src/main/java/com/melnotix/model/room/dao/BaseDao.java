/*
 * Declares insert, update and delete operations shared by the DAO interfaces that extend it.
 */
package com.melnotix.model.room.dao;

import java.util.List;

public interface BaseDao<T> {
    long insert(T object);

    void insert(List<? extends T> objects);

    void update(T object);

    void update(List<? extends T> objects);

    int delete(T object);
}
