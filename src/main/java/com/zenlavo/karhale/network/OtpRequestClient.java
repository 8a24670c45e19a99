/*
 * Sends three blocking JSON POST requests to InstituteConfiguration.serverUrl (send OTP, verify
 * OTP, class data) off the caller's thread. Each public method queues a deliver method on the
 * executor, which calls its request method. The deliver method then posts either the response body
 * or, on a RestClientException, a message-only failure model through the handler to the consumer.
 * Each request builds a fresh RestTemplate.
 */
package com.zenlavo.karhale.network;

import android.os.Build;
import android.os.Handler;

import androidx.annotation.RequiresApi;

import com.zenlavo.karhale.InstituteConfiguration;
import com.zenlavo.karhale.Model.HttpRequestParam;
import com.zenlavo.karhale.Model.HttpResponseModel;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.web.client.DefaultResponseErrorHandler;
import org.springframework.web.client.ResponseErrorHandler;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;

public class OtpRequestClient {
    /**
     * Runs each blocking request so the calling thread returns at once.
     */
    final ExecutorService executor;
    /**
     * Consumers are posted here, so they run on the thread owning this handler's Looper, not on
     * the executor.
     */
    final Handler handler;

    public OtpRequestClient(ExecutorService executor, Handler handler) {
        this.executor = executor;
        this.handler = handler;
    }


    /**
     * Sets no custom error handler, so a 4xx or 5xx status throws a RestClientException subclass,
     * which deliverClassData turns into a failure model.
     */
    private HttpResponseModel requestClassData(HttpRequestParam requestParam, Consumer<HttpResponseModel> responseModelConsumer) {
        HttpHeaders customHttpHeaders = new HttpHeaders();
        customHttpHeaders.set("Accept", MediaType.APPLICATION_JSON.toString());
        customHttpHeaders.set("Content-Type", MediaType.APPLICATION_JSON.toString());
        HttpEntity<HttpRequestParam> httpRequest = new HttpEntity<>(requestParam, customHttpHeaders);
        String uri = InstituteConfiguration.serverUrl + "/admin/class-data2";
        // getBody() is null when the response has no body, and that null is passed on to the
        // consumer as is.
        return new RestTemplate()
                .exchange(uri, HttpMethod.POST, httpRequest, HttpResponseModel.class).getBody();
    }

    /**
     * Only RestClientException becomes a failure result; any other exception ends the task without
     * posting anything.
     */
    private void deliverOtp(Map param, Consumer<HttpResponseModel> response) {
        try {
            final HttpResponseModel data = requestOtp(param);
            postResult(response, data);
        } catch (RestClientException e) {
            postResult(response, failure(e));
        }
    }

    private void deliverClassData(HttpRequestParam param, Consumer<HttpResponseModel> response) {
        try {
            final HttpResponseModel data = requestClassData(param, response);
            postResult(response, data);
        } catch (RestClientException e) {
            postResult(response, failure(e));
        }
    }

    private void deliverVerifyOtp(Map param, Consumer<HttpResponseModel> response) {
        try {
            final HttpResponseModel data = requestVerifyOtp(param);
            postResult(response, data);
        } catch (RestClientException e) {
            postResult(response, failure(e));
        }
    }

    /**
     * Only message is set, taken from the deepest cause, for example the IOException text of a
     * failed connection, or the exception's own message when it has no cause.
     */
    private HttpResponseModel failure(RestClientException e) {
        final HttpResponseModel data = new HttpResponseModel();
        data.message = e.getMostSpecificCause().getMessage();
        return data;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void postResult(Consumer<HttpResponseModel> response, HttpResponseModel data) {
        // Queues the callback rather than calling it, so it runs on the handler's thread after
        // this task posts it.
        handler.post(() -> {
            response.accept(data);
        });
    }

    /**
     * Only this request installs OtpErrorHandler, which does not throw on an error status, so
     * RestTemplate goes on to parse the error response body as the result.
     */
    private HttpResponseModel requestOtp(Map<String, String> param) {
        HttpHeaders customHttpHeaders = new HttpHeaders();
        customHttpHeaders.set("Content-Type", "application/json");
        HttpEntity<Map<String, String>> httpRequest = new HttpEntity<>(param, customHttpHeaders);
        String uri = InstituteConfiguration.serverUrl + "/communication/otp";
        final RestTemplate restTemplate = new RestTemplate();
        restTemplate.setErrorHandler(new OtpErrorHandler());
        return restTemplate
                .exchange(uri, HttpMethod.POST, httpRequest, HttpResponseModel.class).getBody();
    }

    /**
     * Uses the default error handler, so a 4xx or 5xx status throws and reaches the consumer as a
     * message-only failure model.
     */
    private HttpResponseModel requestVerifyOtp(Map<String, String> param) {
        HttpHeaders customHttpHeaders = new HttpHeaders();
        customHttpHeaders.set("Content-Type", "application/json");
        HttpEntity<Map<String, String>> httpRequest = new HttpEntity<>(param, customHttpHeaders);
        String uri = InstituteConfiguration.serverUrl + "/communication/varify-otp";
        return new RestTemplate()
                .exchange(uri, HttpMethod.POST, httpRequest, HttpResponseModel.class).getBody();
    }

    /**
     * Results for this and the two methods below arrive later through the consumer, never as a
     * return value.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void sendOtp(Map<String, String> param, Consumer<HttpResponseModel> response) {
        executor.execute(() -> deliverOtp(param, response));
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public void fetchClassData(HttpRequestParam param, Consumer<HttpResponseModel> response) {
        executor.execute(() -> deliverClassData(param, response));
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public void verifyOtp(Map<String, String> param, Consumer<HttpResponseModel> response) {
        executor.execute(() -> deliverVerifyOtp(param, response));
    }

    /**
     * Leaves the choice of which statuses count as errors to DefaultResponseErrorHandler.
     */
    private class OtpErrorHandler implements ResponseErrorHandler {
        @Override
        public boolean hasError(ClientHttpResponse httpResponse) throws IOException {
            return new DefaultResponseErrorHandler().hasError(httpResponse);
        }

        /**
         * Never throws: 5xx details go to standard output, 4xx status text goes through
         * InstituteConfiguration.printMessage.
         */
        @Override
        public void handleError(ClientHttpResponse httpResponse) throws IOException {
            // This method is invoked only when there is an error in the API call with an HTTP level errors
            if (httpResponse.getStatusCode().series() == HttpStatus.Series.SERVER_ERROR) {
                // Server returns the Server error codes ( Codes: 500-599 )
                System.out.println(httpResponse.getStatusText());
                System.out.println(httpResponse.getStatusCode());
            } else if (httpResponse.getStatusCode().series() == HttpStatus.Series.CLIENT_ERROR) {
                // Here goes the client error codes
                // ( Codes: 400-499 )
                InstituteConfiguration.printMessage(String.valueOf(httpResponse.getStatusText()));
            }
        }
    }
}
