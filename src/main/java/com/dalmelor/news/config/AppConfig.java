package com.dalmelor.news.config;

/**
 * Addresses of the backend and of its web pages. The setting (system property) "dalmelor.server"
 * names the backend; by default it is the replacement server on this machine.
 */
public class AppConfig {

    public static final String SERVER_ADDRESS = System.getProperty("dalmelor.server", "http://localhost:8080/");

    public static final String SERVER_ADDRESS_FORMAL_WEBVIEW = SERVER_ADDRESS + "web/";
}
