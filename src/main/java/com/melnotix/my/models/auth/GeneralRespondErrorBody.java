/*
 * Holds an error response: a list of Errors, an email, and an expired-token message read from the
 * JSON key exp. The list and the message are final, while email can be replaced through its
 * setter.
 */
package com.melnotix.my.models.auth;

import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class GeneralRespondErrorBody {
    private final List<Errors> errors;

    private String email;
    @SerializedName("exp")
    private final String expiredTokenError;

    public GeneralRespondErrorBody(List<Errors> errors, String email,String expiredTokenError) {
        this.errors = errors;
        this.email = email;
        this.expiredTokenError = expiredTokenError;
    }

    public final String getEmail() {
        return this.email;
    }

    public final List<Errors> getErrors() {
        return this.errors;
    }

    public final String getExpiredTokenError()
    {
        return expiredTokenError;
    }
    public final void setEmail(String email) {
        this.email = email;
    }

    /**
     * The no-arg form fills errors with an empty list and both strings with empty text, not null.
     */
    public GeneralRespondErrorBody() {
        // Kotlin's emptyList is read-only, so adding to getErrors() on an object built this way
        // throws.
        this(CollectionsKt.emptyList(),"","");
    }
}
