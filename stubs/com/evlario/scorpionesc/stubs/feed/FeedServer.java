/*
 * Serves one fixed RSS body with status 200 for every path and method on the loopback address;
 * start must come before getPort, getUrl or stop, which use the server it creates.
 */
package com.evlario.scorpionesc.stubs.feed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the announces feed server that AnnouncesService fetches (it cannot be had): serves
 * one given RSS document over HTTP on 127.0.0.1, at every path. Point the
 * service's "announces_url" preference at getUrl().
 */
public class FeedServer {
    private final byte[] body;
    private HttpServer server;

    public FeedServer(String rss) {
        this.body = rss.getBytes(StandardCharsets.UTF_8);
    }

    public FeedServer(File rssFile) throws IOException {
        this.body = Files.readAllBytes(rssFile.toPath());
    }

    /** Listens on a free port chosen by the system. */
    public FeedServer start() throws IOException {
        return start(0);
    }

    public FeedServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                exchange.getResponseHeaders().set("Content-Type", "application/rss+xml; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/announces.xml";
    }

    /** Serves a file by hand: FeedServer <rss file> [port]; runs until the process is stopped. */
    public static void main(String[] args) throws IOException {
        FeedServer server = new FeedServer(new File(args[0])).start(args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println(server.getUrl());
    }
}
