/*
 * Turns an HttpURLConnection's outcome into an error message. readError yields null for a 2xx
 * status; otherwise it returns a line naming the URL and status, followed by the error body. close
 * disconnects the connection, which readError never does.
 */
package app.http;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import logging.ErrorLogger;

public final class HttpErrorReader implements Closeable {
	public final HttpURLConnection connection;

	public HttpErrorReader(HttpURLConnection connection) {
		this.connection = connection;
	}

	// Returns null for a 2xx response, otherwise a message holding the error body.
	public final String readError() {
		HttpURLConnection connection;
		// An IOException here is ignored, so the method goes on to build an error message; if the
		// status read below throws too, the exception's message is returned.
		try {
			connection = this.connection;
			int response = connection.getResponseCode();
			if (response / 100 == 2) return null;
		} catch (IOException ign) {

		}

		StringBuilder sb;
		BufferedReader reader;
		try {
			connection = this.connection;
			sb = new StringBuilder()
					.append("Unable to fetch ")
					.append(connection.getURL())
					.append(". Failed with ")
					.append(connection.getResponseCode())
					.append("\n");
			InputStream errorStream = connection.getErrorStream();
			// With no error body, the message is only the URL-and-status line, ending in a
			// newline.
			if (errorStream == null) return sb.toString();
			reader = new BufferedReader(new InputStreamReader(errorStream));
		} catch (IOException e) {
			ErrorLogger.warning("get error failed ", e);
			return (e.getMessage());
		}
		try {
			StringBuilder content = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				content.append(line);
				content.append('\n');
			}
			return sb.append(content.toString()).toString();
		} catch (IOException e) {
			ErrorLogger.warning("get error failed ", e);
			return e.getMessage();
		} finally {
			try {
				// Closing the reader also closes the error stream; a failure while closing is
				// dropped, so the built message is still returned.
				reader.close();
			} catch (Exception ignored) {
			}
		}
	}

	@Override
	public final void close() {
		this.connection.disconnect();
	}
}
