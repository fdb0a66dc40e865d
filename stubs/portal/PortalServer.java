// Stand-in for the training portal (https://www.training-portal.example): a small HTTPS server
// that serves one folder, its task list (tasks.xml) at /api/task/?mode=get&deviceuid=… and its
// files at /itemdocs/<name>. A "//" in a path counts as "/".
package portal;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class PortalServer {

	/** Serves folder on localhost at port (0: any free one) with the key in a PKCS12 keystore. */
	public static HttpsServer start(File folder, File keystore, int port) throws Exception {
		char[] password = "changeit".toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keystore)) {
			keys.load(in, password);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, password);
		// inside an Android host's JVM the JDK's own TLS cannot start: use its Conscrypt there
		Provider conscrypt = Security.getProvider("Conscrypt");
		SSLContext tls = conscrypt != null ? SSLContext.getInstance("TLS", conscrypt) : SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), null, null);

		HttpsServer server = HttpsServer.create(new InetSocketAddress("localhost", port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
			String query = exchange.getRequestURI().getQuery();
			File file = null;
			if (path.equals("/api/task/") && query != null && query.contains("mode=get"))
				file = new File(folder, "tasks.xml");
			else if (path.startsWith("/itemdocs/"))
				file = new File(folder, path.substring("/itemdocs/".length()));
			if (file == null || !file.isFile()) {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			byte[] body = Files.readAllBytes(file.toPath());
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}
}
