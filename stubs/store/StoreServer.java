/*
 * Stand-in for the extension store's verification server, a billing service that is not rebuilt here:
 * on 127.0.0.1 at the port given, it answers every purchase check as not purchased, never as paid.
 */
package store;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.json.JSONException;
import org.json.JSONObject;

public final class StoreServer {

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes());
            System.out.println("store: got " + body);
            byte[] reply;
            try {
                JSONObject request = new JSONObject(body);
                reply = new JSONObject().put("success", false).put("result", "Extension "
                        + request.optString("id") + " is not purchased by " + request.optString("email"))
                        .toString().getBytes();
            } catch (JSONException e) {
                throw new IOException(e);
            }
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
    }
}
