// Stand-in for PRDownloader's Error: a failed download (bad answer, I/O failure or bad URL).
package com.downloader;

public class Error {
}
