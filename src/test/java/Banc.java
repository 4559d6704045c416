import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

/**
 * Banc d'essai : la centrale et les caméras de remplacement sur cette machine, et l'applet ouverte
 * dans le navigateur de remplacement, comme stubs/demarrer.sh les lance.
 */
class Banc
{
	final Centrale centrale;
	final Camera camera_1, camera_2;
	final Easy_control_web_applet applet = new Easy_control_web_applet();
	final JFrame fenetre;
	
	Banc() throws Exception { this("secret"); }
	
	// mot_de_passe : celui que la caméra 1 attend (installation.txt lui donne "secret")
	Banc(String mot_de_passe) throws Exception
	{
		centrale = new Centrale("stubs/installation.txt", 0);
		new Thread(new Runnable(){public void run(){centrale.servir();}}).start();
		camera_1 = new Camera(new int[]{18081, 18091}, "admin", mot_de_passe);
		camera_2 = new Camera(new int[]{18082, 18092}, null, null);
		fenetre = new Navigateur("http://127.0.0.1/", "port="+centrale.port()).ouvrir(applet);
	}
	
	void fermer() throws Exception
	{
		edt(new Runnable(){public void run(){fenetre.dispose();}});
		centrale.arreter();
		camera_1.arreter();
		camera_2.arreter();
	}
	
	
	
	// Attente et thread Swing
	
	static void edt(Runnable action) throws Exception { SwingUtilities.invokeAndWait(action); }
	
	static <T> T edt(final Callable<T> lecture) throws Exception
	{
		final AtomicReference<T> resultat = new AtomicReference<T>();
		edt(new Runnable(){public void run(){try{resultat.set(lecture.call());}catch(Exception e){throw new RuntimeException(e);}}});
		return resultat.get();
	}
	
	// Attend (10 s au plus) que la condition, lue sur le thread Swing, soit vraie
	static boolean attendre(Callable<Boolean> condition) throws Exception
	{
		for(int i=0; i<100; i++)
		{
			if(edt(condition)) return true;
			Thread.sleep(100);
		}
		return false;
	}
	
	// Valeur de la centrale, lue sous son verrou
	int centrale(Callable<Integer> lecture) throws Exception
	{
		synchronized(centrale) { return lecture.call(); }
	}
	
	// Sortie n (de 1) de la centrale : bit 0 ON, bit 1 forcée
	int sortie(int n) throws Exception
	{
		synchronized(centrale) { return (centrale.exploi.aux[11-(n-1)/4] >> (2*((n-1)%4))) & 3; }
	}
	
	
	
	// L'onglet Dessins, comme la souris l'utilise
	
	static Component chercher(Container parent, String nom)
	{
		for(Component c : parent.getComponents())
		{
			if(nom.equals(c.getName())) return c;
			if(c instanceof Container)
			{
				Component trouve = chercher((Container)c, nom);
				if(trouve != null) return trouve;
			}
		}
		return null;
	}
	
	// Le dessin "type-index" de l'écran affiché
	Component objet(String nom) { return chercher(applet.onglet_dessins.getPnl_Dessins_PanneauPrincipal(), nom); }
	
	private void souris(final String nom, final int evenement, final int bouton) throws Exception
	{
		edt(new Runnable(){public void run(){
			Component c = objet(nom);
			c.dispatchEvent(new MouseEvent(c, evenement, System.currentTimeMillis(), 0, 2, 2, 1, false, bouton));
		}});
	}
	
	void clic(String nom) throws Exception { souris(nom, MouseEvent.MOUSE_CLICKED, MouseEvent.BUTTON1); }
	
	// Le texte d'information affiché au pointage de l'objet
	String infos(String nom) throws Exception
	{
		souris(nom, MouseEvent.MOUSE_ENTERED, MouseEvent.NOBUTTON);
		return edt(new Callable<String>(){public String call(){
			for(Component c : applet.onglet_dessins.getPnl_Dessins_PanneauPrincipal().getComponents())
			{
				if(c instanceof JLabel && c.getY() == 14) return ((JLabel)c).getText();
			}
			return null;
		}});
	}
	
	// Attend que l'information de l'objet contienne le texte
	boolean affiche(final String nom, final String texte) throws Exception
	{
		for(int i=0; i<100; i++)
		{
			if(infos(nom).contains(texte)) return true;
			Thread.sleep(100);
		}
		return false;
	}
	
	// Clic droit sur l'objet, puis la commande du menu (cherchée aussi dans les sous-menus)
	void menu(String nom, final String commande) throws Exception
	{
		souris(nom, MouseEvent.MOUSE_CLICKED, MouseEvent.BUTTON3);
		edt(new Runnable(){public void run(){
			JPopupMenu popup = (JPopupMenu)MenuSelectionManager.defaultManager().getSelectedPath()[0];
			AbstractButton item = item(popup.getComponents(), commande);
			popup.setVisible(false);
			item.doClick(0);
		}});
	}
	
	private static AbstractButton item(Component[] items, String texte)
	{
		for(Component c : items)
		{
			if(c instanceof JMenu)
			{
				AbstractButton trouve = item(((JMenu)c).getMenuComponents(), texte);
				if(trouve != null) return trouve;
			}
			else if(c instanceof AbstractButton && texte.equals(((AbstractButton)c).getText())) return (AbstractButton)c;
		}
		return null;
	}
	
	
	
	// Les boîtes de dialogue
	
	// Appuie sur le bouton sans attendre (il ouvre une boîte modale), puis répond à la boîte
	static void repondre(final AbstractButton bouton, int reponse) throws Exception
	{
		SwingUtilities.invokeLater(new Runnable(){public void run(){bouton.doClick(0);}});
		repondre(reponse);
	}
	
	// Répond à la boîte de dialogue qui s'ouvre et renvoie son message
	static String repondre(final int reponse) throws Exception
	{
		for(int i=0; i<100; i++)
		{
			String message = edt(new Callable<String>(){public String call(){
				for(Window w : Window.getWindows())
				{
					if(w instanceof JDialog && w.isShowing())
					{
						JOptionPane boite = (JOptionPane)chercher_type(((JDialog)w).getContentPane(), JOptionPane.class);
						boite.setValue(reponse);
						return String.valueOf(boite.getMessage());
					}
				}
				return null;
			}});
			if(message != null) return message;
			Thread.sleep(100);
		}
		return null;
	}
	
	static Component chercher_texte(Container parent, String texte)
	{
		for(Component c : parent.getComponents())
		{
			if(c instanceof AbstractButton && texte.equals(((AbstractButton)c).getText())) return c;
		}
		return null;
	}
	
	static Component chercher_type(Container parent, Class<?> type)
	{
		for(Component c : parent.getComponents())
		{
			if(type.isInstance(c)) return c;
			if(c instanceof Container)
			{
				Component trouve = chercher_type((Container)c, type);
				if(trouve != null) return trouve;
			}
		}
		return null;
	}
}
