package com.zennenia.xmlmanip;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class XmlTextReader {

	private BufferedReader br;
	private String currentLine;

	private int currentIndex;

	public XmlTextReader(InputStream in) {
		this.br = new BufferedReader(new InputStreamReader(in));
		currentLine = "";
		currentIndex = 0;
	}

	public XmlTextReader(InputStream in, int bufferSize) {
		this.br = new BufferedReader(new InputStreamReader(in), bufferSize);
		currentLine = "";
		currentIndex = 0;
	}

	/**
	 * Returns the text between the next '>' and the following '<'. At the end
	 * of the stream, returns the text read so far, or null if there is none.
	 */
	public String nextText() throws IOException {
		boolean start = false;
		// Each '>' resets the buffer, so "<a>hi</a>" yields "hi". Adjacent tags like "<a><b>"
		// yield "" rather than null.
		String output = "";
		int c = br.read();
		while (true) {
			// The closing '<' is consumed, so the next call starts inside that tag.
			if (start && c == '<') {
				break;
			}
			// Text cut off by end of stream is still returned. Null means nothing was collected.
			if (c == -1) {
				if (output.length() == 0)
					output = null;
				break;
			}
			if (c == '>') {
				start = true;
				output = "";
				c = br.read();
				continue;
			}
			if (!start) {
				c = br.read();
				continue;
			}
			output += (char) c;
			c = br.read();
		}
		return output;
	}

	public void close() throws IOException {
		br.close();
	}

}
