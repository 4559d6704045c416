/*
 * Polls one IP camera over HTTP and paints its latest JPEG stretched to the component's size. The
 * constructor builds the request URL and an optional Basic authorization header. run() loops: it
 * fetches with lire_image, repaints, and pauses a second unless continuous mode got an image.
 * stop() clears the owner thread so the loop ends after its current pass.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.imageio.ImageIO;
import javax.swing.JComponent;

/**
 * Vue d'une caméra IP : lit http://ip:port/image.jpg et l'affiche à la taille demandée. En continu
 * (zoom), l'image suivante est lue aussitôt ; sinon (vignettes), une par seconde. stop() arrête la
 * lecture ; un nouveau Thread sur la même JCamera la relance.
 */
public class JCamera extends JComponent implements Runnable
{
	private static final long serialVersionUID = 1L;
	
	private String adresse;
	private String autorisation = null;
	private boolean continu;
	
	private BufferedImage image = null;
	// Texte affiché à la place de l'image quand la caméra ne répond pas ou refuse l'accès
	volatile String message = "Connexion...";
	
	/**
	 * Volatile so that stop(), called from another thread, is seen by the loop test.
	 */
	private volatile Thread thread = null;
	
	public JCamera(String ip, int port, int canal, int compression, Dimension resolution, Dimension taille, boolean continu, String utilisateur, String mot_de_passe)
	{
		// For example, port 18082, canal 2, compression 3 and a 640x480 resolution give
		// .../image.jpg?canal=2&compression=3&resolution=640x480.
		adresse = "http://"+ip+":"+port+"/image.jpg?canal="+canal+"&compression="+compression+"&resolution="+resolution.width+"x"+resolution.height;
		if(utilisateur != null && utilisateur.length() > 0)
			autorisation = "Basic "+Base64.getEncoder().encodeToString((utilisateur+":"+(mot_de_passe == null ? "" : mot_de_passe)).getBytes(StandardCharsets.UTF_8));
		this.continu = continu;
		setSize(taille);
		setPreferredSize(taille);
	}
	
	public void run()
	{
		Thread moi = Thread.currentThread();
		// A later thread running the same JCamera overwrites this field, so an older loop sees a
		// different thread and exits.
		thread = moi;
		
		while(thread == moi)
		{
			lire_image();
			repaint();
			try
			{
				// A failed read also pauses, so an unreachable camera is retried once a second
				// even in continuous mode.
				if(!continu || image == null) Thread.sleep(1000);
			}
			catch(InterruptedException e) {}
		}
	}
	
	public void stop()
	{
		thread = null;
	}
	
	private void lire_image()
	{
		HttpURLConnection connexion = null;
		try
		{
			connexion = (HttpURLConnection)new URL(adresse).openConnection();
			connexion.setConnectTimeout(3000);
			connexion.setReadTimeout(5000);
			if(autorisation != null) connexion.setRequestProperty("Authorization", autorisation);
			
			// Checked before getInputStream, which throws IOException on a 401 and would give the
			// unreachable message instead.
			if(connexion.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED)
			{
				image = null;
				message = "Accès refusé (identifiant ou mot de passe)";
				return;
			}
			InputStream flux = connexion.getInputStream();
			BufferedImage lue = ImageIO.read(flux);
			flux.close();
			// ImageIO.read returns null when no reader understands the data; throwing sends that
			// case through the same message path.
			if(lue == null) throw new IOException("image illisible");
			image = lue;
			message = null;
		}
		catch(IOException e)
		{
			image = null;
			message = "Caméra injoignable ("+e.getMessage()+")";
		}
		finally
		{
			if(connexion != null) connexion.disconnect();
		}
	}
	
	protected void paintComponent(Graphics g)
	{
		// Reads the field once so the null check and the draw use the same image.
		BufferedImage affichee = image;
		
		if(affichee != null) g.drawImage(affichee, 0, 0, getWidth(), getHeight(), null);
		else
		{
			g.setColor(Color.black);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.setColor(Color.white);
			g.drawString(message == null ? "" : message, 10, getHeight()/2);
		}
	}
}
