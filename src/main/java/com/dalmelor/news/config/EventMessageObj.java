/*
 * Defines the update events that screens post to each other. Every subclass carries only the flag
 * from the shared Update base, so the event's type tells which part should refresh and the flag
 * tells whether it should.
 */
package com.dalmelor.news.config;

/**
 * The EventBus events: each says whether the receiver should update.
 */
public class EventMessageObj {

    public static class Update {
        private final boolean update;

        /**
         * Package-private, so code outside this package cannot build a bare Update and must post
         * one of the nested event types below.
         */
        Update(boolean update) {
            this.update = update;
        }

        public boolean isUpdate() {
            return update;
        }
    }

    public static class EventUpdateInfo extends Update {
        public EventUpdateInfo(boolean update) {
            super(update);
        }
    }

    public static class EventUpdateMyAll extends Update {
        public EventUpdateMyAll(boolean update) {
            super(update);
        }
    }

    public static class EventUpdateShare extends Update {
        public EventUpdateShare(boolean update) {
            super(update);
        }
    }

    public static class EventUpdateSign extends Update {
        public EventUpdateSign(boolean update) {
            super(update);
        }
    }

    public static class EventUpdateTaskSign extends Update {
        public EventUpdateTaskSign(boolean update) {
            super(update);
        }
    }
}
