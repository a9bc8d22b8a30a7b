/*
 * Runs Webservice against a local HTTP server that echoes each request's method, query string and
 * body. Each call passes an anonymous WebserviceUrlImpl, waits for the request to finish, and
 * drains the main looper so that callback(Response) has stored the response on the screen. One
 * test checks GET and POST successes; the other aims at a closed port and expects FAILED with the
 * connection error.
 */
package com.engine.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.engine.framework.impl.WebserviceUrlImpl;
import com.engine.framework.model.Response;
import com.engine.framework.model.enumeration.METHOD;
import com.engine.framework.model.enumeration.WEBSERVICE_RESPONSE;
import com.engine.framework.service.Webservice;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebserviceTest {

	private final TestScreen screen = Robolectric.setupActivity(TestScreen.class);
	private HttpServer server;

	/** Answers each request with its method, its query and its body. */
	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which is later read through getAddress; a
		// backlog of 0 means the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			// A request with no query prints its query as null, as the POST answer shows.
			byte[] answer = (exchange.getRequestMethod() + " " + exchange.getRequestURI().getQuery() + " " + body).getBytes(StandardCharsets.UTF_8);
			// The exact body length is sent, so the reply is not chunked.
			exchange.sendResponseHeaders(200, answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void getAndPostAreAnsweredInTheCallback() throws Exception {
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/people";
		Response response = call(METHOD.GET, url + "?id=1");
		assertEquals(WEBSERVICE_RESPONSE.SUCCESS, response.getResponse());
		// GET sends no body, so the answer ends in the space that follows id=1.
		assertEquals("GET id=1 ", response.getResult());

		response = call(METHOD.POST, url, new BasicNameValuePair("name", "Ann Lee"));
		assertEquals(WEBSERVICE_RESPONSE.SUCCESS, response.getResponse());
		// POST sends the pairs as a form-encoded body, where the space in the posted name becomes
		// a plus.
		assertEquals("POST null name=Ann+Lee", response.getResult());
	}

	@Test
	public void failsWithTheErrorMessageWhenNothingListens() throws Exception {
		int port;
		// Binding a socket and closing it finds a port that is most likely free, so connecting to
		// it is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		Response response = call(METHOD.GET, "http://127.0.0.1:" + port + "/");
		assertEquals(WEBSERVICE_RESPONSE.FAILED, response.getResponse());
		assertTrue(response.getResult(), response.getResult().contains("refused"));
	}

	private Response call(final METHOD method, final String url, NameValuePair... params) throws Exception {
		WebserviceUrlImpl target = new WebserviceUrlImpl() {
			public String getUrl() {
				return url;
			}

			public METHOD getMethod() {
				return method;
			}
		};
		// get blocks until the request has finished; idling the main looper then runs the delivery
		// to callback(Response) before the assertions.
		new Webservice(screen).addParams(Arrays.asList(params)).execute(target).get();
		shadowOf(Looper.getMainLooper()).idle();
		// The Response carries the very WebserviceUrlImpl instance that was passed in.
		assertSame(target, screen.response.getUrl());
		return screen.response;
	}
}
