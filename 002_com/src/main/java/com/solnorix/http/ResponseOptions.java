/*
 * Pair of processors a task uses to turn a response into its result: ResponseProcessor for success
 * bodies and ErrorProcessor for failures. It can only be made through ResponseOptionsBuilder and
 * cannot change after build(). Either processor may stay null, and AsyncHttpTask then passes the
 * raw body on instead.
 */
package com.solnorix.http;

import com.solnorix.http.processor.ErrorProcessor;
import com.solnorix.http.processor.ResponseProcessor;

public class ResponseOptions<T> {
    private ErrorProcessor<T> errorProcessor;
    private ResponseProcessor<T> responseProcessor;

    private ResponseOptions(ResponseOptionsBuilder<T> builder) {
        this.errorProcessor = builder.errorProcessor;
        this.responseProcessor = builder.responseProcessor;
    }

    public ErrorProcessor<T> getErrorProcessor() {
        return errorProcessor;
    }

    public ResponseProcessor<T> getResponseProcessor() {
        return responseProcessor;
    }


    public static class ResponseOptionsBuilder<T> {
        private ErrorProcessor<T> errorProcessor;
        private ResponseProcessor<T> responseProcessor;

        public ResponseOptionsBuilder<T> setErrorProcessor(ErrorProcessor<T> errorProcessor) {
            this.errorProcessor = errorProcessor;
            return this;
        }

        public ResponseOptionsBuilder<T> setResponseProcessor(ResponseProcessor<T> responseProcessor) {
            this.responseProcessor = responseProcessor;
            return this;
        }

        /**
         * Each call makes a new object from the builder's current values, so later setter calls do
         * not affect options already built.
         */
        public ResponseOptions<T> build() {
            return new ResponseOptions<>(this);
        }
    }
}
