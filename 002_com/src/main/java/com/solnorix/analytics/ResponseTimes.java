package com.solnorix.analytics;

public class ResponseTimes {

    /**
     * Label i covers [2i, 2i+2) seconds, and the last label takes everything from 10 s up.
     */
    public static class Buckets {
        /**
         * The labels marking the bucket ranges
         */
        public static final String[] labels = new String[]{"<2s", "2-4s", "4-6s", "6-8s", "8-10s", ">10s"};
    }
}
