/*
 * STAND-IN: an IP camera, not a real one. It serves GET /image.jpg?canal=C&compression=Q&resolution=WxH
 * over HTTP on each port it is given, and answers a JPEG of that size that it draws itself (canal,
 * port, time and frame count). Given a login, a request without the right Basic authorisation gets
 * 401.
 *
 * Usage: java Camera <port>[,<port>...] [<identifiant> <mot de passe>]
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class Camera implements HttpHandler
{
	// Nombre d'images servies
	final AtomicInteger nombre_images = new AtomicInteger();
	private final String autorisation;
	private final List<HttpServer> serveurs = new ArrayList<HttpServer>();
	
	public Camera(int[] ports, String identifiant, String mot_de_passe) throws IOException
	{
		autorisation = identifiant == null ? null : "Basic "+Base64.getEncoder().encodeToString((identifiant+":"+mot_de_passe).getBytes(StandardCharsets.UTF_8));
		for(int port : ports)
		{
			HttpServer serveur = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 10);
			serveur.createContext("/image.jpg", this);
			serveur.start();
			serveurs.add(serveur);
		}
	}
	
	public static void main(String[] args) throws IOException
	{
		String[] liste = args[0].split(",");
		int[] ports = new int[liste.length];
		for(int i=0; i<liste.length; i++) ports[i] = Integer.parseInt(liste[i]);
		new Camera(ports, args.length > 2 ? args[1] : null, args.length > 2 ? args[2] : null);
		System.out.println("Caméra : ports "+args[0]+(args.length > 2 ? ", avec identifiant" : ""));
	}
	
	public void arreter()
	{
		for(HttpServer serveur : serveurs) serveur.stop(0);
	}
	
	public void handle(HttpExchange echange) throws IOException
	{
		if(autorisation != null && !autorisation.equals(echange.getRequestHeaders().getFirst("Authorization")))
		{
			echange.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"camera\"");
			echange.sendResponseHeaders(401, -1);
			echange.close();
			return;
		}
		String canal = "0";
		int largeur = 320, hauteur = 240;
		String requete = echange.getRequestURI().getQuery();
		for(String parametre : (requete == null ? "" : requete).split("&"))
		{
			String[] p = parametre.split("=", 2);
			if(p[0].equals("canal") && p.length > 1) canal = p[1];
			if(p[0].equals("resolution") && p.length > 1)
			{
				largeur = Integer.parseInt(p[1].split("x")[0]);
				hauteur = Integer.parseInt(p[1].split("x")[1]);
			}
		}
		int numero = nombre_images.incrementAndGet();
		
		BufferedImage image = new BufferedImage(largeur, hauteur, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(40, 60, 90));
		g.fillRect(0, 0, largeur, hauteur);
		g.setColor(Color.white);
		g.setFont(new Font("Dialog", Font.BOLD, Math.max(10, hauteur/12)));
		int ligne = g.getFontMetrics().getHeight();
		g.drawString("Canal "+canal+" - port "+echange.getLocalAddress().getPort(), 10, ligne);
		g.drawString(new SimpleDateFormat("HH:mm:ss").format(new Date()), 10, 2*ligne);
		g.drawString("Image "+numero, 10, 3*ligne);
		g.dispose();
		
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		ImageIO.write(image, "jpg", jpeg);
		echange.getResponseHeaders().add("Content-Type", "image/jpeg");
		echange.sendResponseHeaders(200, jpeg.size());
		OutputStream corps = echange.getResponseBody();
		jpeg.writeTo(corps);
		corps.close();
	}
}
