// Stand-in, for runs and tests on this machine, for two servers the app posts to: the vendor's
// registration server, which as a licence and registration stand-in reads the posted form and
// always refuses, and a user's own upload server, which stores the multipart field "data_file"
// and answers with the address of the stored file (a GET on that address returns it).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public final class StandInServer
{
	public static HttpServer start(int port, File storeDir) throws IOException
	{
		storeDir.mkdirs();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/ext_api_reg/", exchange -> {
			String app = "";
			for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&"))
				if (pair.startsWith("unique_app="))
					app = URLDecoder.decode(pair.substring(11), "UTF-8");
			reply(exchange, 200, ("err_Registration of " + app + " is refused.").getBytes(StandardCharsets.UTF_8));
		});
		server.createContext("/upload", exchange -> {
			byte[] body = exchange.getRequestBody().readAllBytes();
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			// ISO-8859-1 keeps one character for each byte, so text positions are byte positions.
			String text = new String(body, StandardCharsets.ISO_8859_1);
			int part = text.indexOf("name=\"data_file\"");
			if (type == null || !type.contains("boundary=") || part < 0)
			{
				reply(exchange, 400, "No data_file field was posted.".getBytes(StandardCharsets.UTF_8));
				return;
			}
			String boundary = "\r\n--" + type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "");
			int start = text.indexOf("\r\n\r\n", part) + 4;
			int end = text.indexOf(boundary, start);
			File file = File.createTempFile("upload-", ".pdf", storeDir);
			Files.write(file.toPath(), Arrays.copyOfRange(body, start, end));
			String address = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/" + file.getName();
			reply(exchange, 200, address.getBytes(StandardCharsets.UTF_8));
		});
		server.createContext("/files/", exchange -> {
			File file = new File(storeDir, new File(exchange.getRequestURI().getPath()).getName());
			if (file.isFile())
				reply(exchange, 200, Files.readAllBytes(file.toPath()));
			else
				reply(exchange, 404, "Not found".getBytes(StandardCharsets.UTF_8));
		});
		server.start();
		return server;
	}

	private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException
	{
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/**
	 * Arguments: the port (80 by default, where the registration host is looked for) and the
	 * folder for uploads (target/uploads by default).
	 */
	public static void main(String[] args) throws IOException
	{
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
		File storeDir = new File(args.length > 1 ? args[1] : "target/uploads");
		start(port, storeDir);
		System.out.println("Stand-in server on http://127.0.0.1:" + port + "/ (uploads: POST /upload, stored in " + storeDir + ")");
	}
}
