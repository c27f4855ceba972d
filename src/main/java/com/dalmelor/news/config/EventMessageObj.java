package com.dalmelor.news.config;

/**
 * The EventBus events: each says whether the receiver should update.
 */
public class EventMessageObj {

    public static class EventUpdateInfo {
        private final boolean update;

        public EventUpdateInfo(boolean update) {
            this.update = update;
        }

        public boolean isUpdate() {
            return update;
        }
    }

    public static class EventUpdateMyAll {
        private final boolean update;

        public EventUpdateMyAll(boolean update) {
            this.update = update;
        }

        public boolean isUpdate() {
            return update;
        }
    }

    public static class EventUpdateShare {
        private final boolean update;

        public EventUpdateShare(boolean update) {
            this.update = update;
        }

        public boolean isUpdate() {
            return update;
        }
    }

    public static class EventUpdateSign {
        private final boolean update;

        public EventUpdateSign(boolean update) {
            this.update = update;
        }

        public boolean isUpdate() {
            return update;
        }
    }

    public static class EventUpdateTaskSign {
        private final boolean update;

        public EventUpdateTaskSign(boolean update) {
            this.update = update;
        }

        public boolean isUpdate() {
            return update;
        }
    }
}
