package com.zennenia.xmlmanip;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public abstract class HtmlContentFetcher<T> {
	protected URL url;
	protected InputStream connIn;
	protected HttpURLConnection conn;

	/**
	 * To fetch the content from the website
	 * 
	 * @param url
	 *            The website url
	 * @throws MalformedURLException
	 */
	public HtmlContentFetcher(final String url) throws MalformedURLException {
		this.url = new URL(url);
	}

	/**
	 * Fetch the input stream from the website
	 * 
	 * @throws IOException
	 */
	public void createInputStream() throws IOException {
		conn = (HttpURLConnection) this.url.openConnection();
		// Both timeouts are in milliseconds: 10 s per read and 15 s to connect. Exceeding either
		// throws SocketTimeoutException, an IOException.
		conn.setReadTimeout(10000);
		conn.setConnectTimeout(15000);
		conn.setRequestMethod("GET");
		conn.setDoInput(true);
		conn.connect();
		// conn and connIn stay null until this succeeds, so fetch implementations and disconnect
		// depend on it having run first.
		connIn = conn.getInputStream();
	}

	/**
	 * Disconnect and clean up everything from the process
	 * 
	 * @throws IOException
	 */
	public void disconnect() throws IOException {
		// The stream, if it was opened, is closed before the connection is released.
		if (connIn != null) connIn.close();
		conn.disconnect();
	}

	/**
	 * The abstract function waits for implementation of fetching the data from
	 * the website
	 * 
	 * @param args
	 *            The arguments required by the implementation of the subclass
	 * @return The fetched data
	 * @throws IOException
	 */
	public abstract T fetch(Object... args) throws IOException;

}
