/*
 * Performs one HTTP request in the background and returns its status together with the whole body
 * as text. doInBackground tries fetch up to three times; fetch runs HttpClient.execute and then
 * reads the body line by line into a string. When every attempt fails, the result holds a response
 * with code -101 and a null body instead of null. executeOnSynapseExecutor submits the task to
 * TaskExecutor's pool.
 */
package app.net;

import android.os.AsyncTask;

import util.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.concurrent.RejectedExecutionException;

public class UrlConnectionTask extends AsyncTask<HttpRequest, Void, UrlConnectionTask.TaskResult> {

    /**
     * Returns null for a null request, a failed exchange or a failed read; the caller treats null
     * as the signal to retry.
     */
    private TaskResult fetch(HttpRequest request) {
        if (request == null) {
            return null;
        }

        for (Header header : request.getHeaders()) {
            // header values may carry credentials, so only the name is logged
            Logger.debug("UrlConnectionTask", "name = " + header.getName());
        }

        HttpResponse response;

        HttpClient client = new HttpClient();

        try {
            response = client.execute(request);
        } catch (IOException e) {
            e.printStackTrace();
            response = null;
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            response = null;
        }

        if (response == null) {
            return null;
        }

        Logger.debug("UrlConnectionTask", "status code = " + response.getCode());

        BufferedReader reader = null;
        try {
            // InputStreamReader without a charset decodes with the platform default charset.
            reader = new BufferedReader(new InputStreamReader(response.getBody().openStream()));
            StringBuilder sb = new StringBuilder();
            String line;

            while ((line = reader.readLine()) != null) {
                // readLine strips line endings, so "a\r\nb" comes out as "a\nb\n": each line ends
                // in a single newline, including the last.
                sb.append(line + "\n");
            }
            Logger.debug("UrlConnectionTask", "response = " + sb.toString());
            String responseBody = sb.toString();

            return new TaskResult(response, responseBody);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closing the reader also closes the connection stream it wraps.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected TaskResult doInBackground(HttpRequest... params) {
        // Fallback result for bad input or exhausted retries; callers detect failure by code -101.
        HttpResponse emptyResponse = new HttpResponse("", -101, "", Collections.<Header>emptyList(), null);
        TaskResult failedResult = new TaskResult(emptyResponse, null);

        if (params == null || params.length < 1) {
            return failedResult;
        }

        TaskResult taskResult = null;
        // Only the first request is used; any further parameters are ignored.
        HttpRequest request = params[0];

        // Retries come back to back with no delay: if two attempts return null and the third
        // succeeds, two warnings are logged and the third result is returned.
        for (int i = 0; i < 3; i++) {
            taskResult = fetch(request);
            if (taskResult != null) {
                break;
            }
            Logger.warn("UrlConnectionTask", "loading failed. retry");
        }

        if (taskResult == null) {
            return failedResult;
        }

        return taskResult;
    }

    public void executeOnSynapseExecutor(HttpRequest... params) {
        try {
            // On rejection the task never runs, so its doInBackground and onPostExecute never
            // fire; the problem is only logged.
            TaskExecutor.execute(this, params);
        } catch (RejectedExecutionException e) {
            Logger.error("UrlConnectionTask: executeOnSynapseExecutor: task aborted because too many tasks: " + e.toString());
        }
    }

    /**
     * Inner class, so each instance holds a reference to the task that created it.
     */
    public class TaskResult {
        private HttpResponse response;
        private String body;

        public TaskResult(HttpResponse response, String body) {
            this.response = response;
            this.body = body;
        }

        public String getBody() {
            return body;
        }

        public HttpResponse getResponse() {
            return response;
        }
    }
}
