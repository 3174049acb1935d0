import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the servers that the app reaches and that can't be had: the IP-location site
 * ip.qq.com, the game's data server (data.example) and its notice server (notice.example). It
 * listens on loopback as the app's HTTP proxy, so it gets each absolute URL, and the Host header
 * names the site. Other hosts get 404.
 *
 * Usage: java stubs/server/StubServer.java PORT TABLE [NOTICE]
 *   TABLE: a line per address, "address location text"; NOTICE: the notice as JSON.
 */
public class StubServer {
	public static void main(String[] args) throws IOException {
		Map<String, String> table = new HashMap<>();
		for (String line : Files.readAllLines(Paths.get(args[1]))) {
			String[] row = line.trim().split("\\s+", 2);
			if (row.length == 2) {
				table.put(row[0], row[1]);
			}
		}
		byte[] notice = args.length > 2 ? Files.readAllBytes(Paths.get(args[2])) : null;
		HttpServer server = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":.*", "");
			switch (host) {
			case "ip.qq.com":
				String location = table.get(exchange.getRemoteAddress().getAddress().getHostAddress());
				answer(exchange, "text/html; charset=gb2312", ("<html><body><p>该IP所在地为：<span>"
						+ (location == null ? "" : "中国" + location) + "&nbsp;</span></p></body></html>")
						.getBytes("GB2312"));
				break;
			case "data.example":
				String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				System.out.println("data.example event: " + URLDecoder.decode(form.replace("&", " "), "UTF-8"));
				answer(exchange, "text/plain", "ok".getBytes());
				break;
			case "notice.example":
				answer(exchange, "application/json; charset=utf-8", notice);
				break;
			default:
				answer(exchange, "text/plain", null);
			}
		});
		server.start();
		System.out.println("StubServer on 127.0.0.1:" + server.getAddress().getPort());
	}

	/** Sends body, or 404 when it is null. */
	private static void answer(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null) {
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}
}
