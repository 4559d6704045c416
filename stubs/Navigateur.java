/*
 * STAND-IN: the web browser that hosts the applet, not a real one. It gives the applet its code
 * base and parameters (an AppletStub), shows it in a JFrame, calls init() and start(), and stop()
 * and destroy() when the window closes.
 *
 * Usage: java Navigateur <code base URL> [<paramètre>=<valeur> ...]
 */
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class Navigateur implements AppletStub
{
	private final URL code_base;
	private final Map<String, String> parametres = new HashMap<String, String>();
	
	public Navigateur(String code_base, String... parametres) throws MalformedURLException
	{
		this.code_base = new URL(code_base);
		for(String p : parametres) this.parametres.put(p.substring(0, p.indexOf('=')), p.substring(p.indexOf('=')+1));
	}
	
	public static void main(String[] args) throws Exception
	{
		String[] parametres = new String[args.length-1];
		System.arraycopy(args, 1, parametres, 0, parametres.length);
		new Navigateur(args[0], parametres).ouvrir(new Easy_control_web_applet()).addWindowListener(new WindowAdapter(){public void windowClosed(WindowEvent e){
			System.exit(0);
		}});
	}
	
	// Charge l'applet dans une fenêtre ; la fermer arrête l'applet
	public JFrame ouvrir(final Easy_control_web_applet applet) throws InterruptedException, InvocationTargetException
	{
		final JFrame fenetre = new JFrame("Easy Control - "+code_base.getHost());
		applet.setStub(this);
		SwingUtilities.invokeAndWait(new Runnable(){public void run(){
			fenetre.getContentPane().add(applet);
			fenetre.setSize(990, 480);
			fenetre.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			fenetre.addWindowListener(new WindowAdapter(){public void windowClosed(WindowEvent e){
				applet.stop();
				applet.destroy();
			}});
			fenetre.setVisible(true);
			applet.init();
			applet.start();
			fenetre.validate();
		}});
		return fenetre;
	}
	
	public boolean isActive() { return true; }
	public URL getDocumentBase() { return code_base; }
	public URL getCodeBase() { return code_base; }
	public String getParameter(String nom) { return parametres.get(nom); }
	public AppletContext getAppletContext() { return null; }
	public void appletResize(int largeur, int hauteur) {}
}
