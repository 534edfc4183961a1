/*
 * Stand-in for Firebase App Indexing (not served): records the actions, sends nothing.
 * Stands in for com.google.firebase.appindexing.Indexable and its Builder.
 */
package com.google.firebase.appindexing;

public interface Indexable {

    class Builder {
        private String name;
        private String description;
        private String url;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Indexable build() {
            return new RecordedIndexable(name, description, url);
        }
    }

    /** The values an indexable was built with. */
    final class RecordedIndexable implements Indexable {
        public final String name;
        public final String description;
        public final String url;

        RecordedIndexable(String name, String description, String url) {
            this.name = name;
            this.description = description;
            this.url = url;
        }
    }
}
