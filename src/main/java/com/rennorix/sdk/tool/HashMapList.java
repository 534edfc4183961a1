package com.rennorix.sdk.tool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Values kept in insertion order and looked up by key as well as by position. Adding under a key
 * that is already present replaces its value and keeps its position.
 */
public class HashMapList<V> {

	private final List<String> list = new ArrayList<>();
	private final Map<String, V> map = new HashMap<>();

	public void add(String key, V value) {
		if (!map.containsKey(key)) {
			list.add(key);
		}
		map.put(key, value);
	}

	public void add(int index, String key, V value) {
		if (!map.containsKey(key)) {
			list.add(index, key);
		}
		map.put(key, value);
	}

	public V get(int index) {
		return map.get(list.get(index));
	}

	public boolean containsKey(String key) {
		return map.containsKey(key);
	}

	public int size() {
		return list.size();
	}

	public boolean isEmpty() {
		return list.isEmpty();
	}

	public List<String> getList() {
		return list;
	}

	public Map<String, V> getMap() {
		return map;
	}
}
