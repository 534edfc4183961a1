package com.melnotix.model.base_model;

/**
 * This is an empty final class with no members. It is unrelated to the Status enum in
 * com.melnotix.model, so imports must pick the right package.
 */
public final class Status {
}
