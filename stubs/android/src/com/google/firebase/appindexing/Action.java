/*
 * Stand-in for Firebase App Indexing (not served): records the actions, sends nothing.
 * Stands in for com.google.firebase.appindexing.Action with its Builder and Metadata.Builder.
 */
package com.google.firebase.appindexing;

public interface Action {

    class Builder {
        public static final String VIEW_ACTION = "ViewAction";

        private final String type;
        private String objectName;
        private String objectUrl;
        private boolean upload = true;

        public Builder(String type) {
            this.type = type;
        }

        public Builder setObject(String name, String url) {
            this.objectName = name;
            this.objectUrl = url;
            return this;
        }

        public Builder setMetadata(Metadata.Builder metadataBuilder) {
            this.upload = metadataBuilder.upload;
            return this;
        }

        public Action build() {
            return new RecordedAction(type, objectName, objectUrl, upload);
        }
    }

    interface Metadata {
        class Builder {
            boolean upload = true;

            public Builder setUpload(boolean upload) {
                this.upload = upload;
                return this;
            }
        }
    }

    /** The values an action was built with. */
    final class RecordedAction implements Action {
        public final String type;
        public final String objectName;
        public final String objectUrl;
        public final boolean upload;

        RecordedAction(String type, String objectName, String objectUrl, boolean upload) {
            this.type = type;
            this.objectName = objectName;
            this.objectUrl = objectUrl;
            this.upload = upload;
        }
    }
}
