/*
 * Drives the bench's substitute cameras and judges whether the applet polls a camera by watching
 * nombre_images, the count of images it has served. The tests cover thumbnails that run only on
 * the Webcam tab, zooming and closing, the zoom opened by a camera's output, a drawing camera
 * shown over the drawings while their refresh pauses, and a refused password shown as text. Each
 * test opens its own Banc and the @After method closes it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JButton;

import org.junit.After;
import org.junit.Test;

/**
 * Les caméras : l'onglet Webcam et les caméras des dessins, sur les caméras de remplacement.
 */
public class CameraTest
{
	private Banc banc;
	
	@After
	public void arreter() throws Exception { banc.fermer(); }
	
	private void onglet(final int index) throws Exception
	{
		Banc.edt(new Runnable(){public void run(){banc.applet.panneau_onglets.setSelectedIndex(index);}});
	}
	
	private static List<JCamera> cameras(Container panneau)
	{
		List<JCamera> liste = new ArrayList<JCamera>();
		for(Component c : panneau.getComponents()) if(c instanceof JCamera) liste.add((JCamera)c);
		return liste;
	}
	
	/**
	 * The zoom panel is taken as the first child of the Webcam tab's main panel.
	 */
	private Container zoom() { return (Container)banc.applet.onglet_webcam.Pnl_Webcam_PanneauPrincipal.getComponent(0); }
	
	// Le nombre d'images que la caméra sert augmente
	private static boolean tourne(final Camera camera) throws Exception
	{
		final int avant = camera.nombre_images.get();
		// Needs more than one extra image within the 10 seconds of Banc.attendre, so a single
		// request already under way does not count.
		return Banc.attendre(new Callable<Boolean>(){public Boolean call(){return camera.nombre_images.get() > avant + 1;}});
	}
	
	private static boolean arretee(Camera camera) throws Exception
	{
		// The first pause lets a request in progress finish. The second 1.5 s window is longer
		// than the one-second thumbnail pause, so a running camera would serve an image in it.
		Thread.sleep(1500);
		int avant = camera.nombre_images.get();
		Thread.sleep(1500);
		return camera.nombre_images.get() == avant;
	}
	
	private static boolean image_affichee(final JCamera camera) throws Exception
	{
		// lire_image clears message only after a readable image arrives.
		return Banc.attendre(new Callable<Boolean>(){public Boolean call(){return camera.message == null;}});
	}
	
	private static void fermer(final Container panneau) throws Exception
	{
		// chercher_texte looks only at the panel's direct children.
		Banc.edt(new Runnable(){public void run(){((JButton)Banc.chercher_texte(panneau, "Fermer")).doClick(0);}});
	}
	
	@Test
	public void les_vignettes_tournent_sur_l_onglet_webcam_et_un_clic_en_zoome_une() throws Exception
	{
		banc = new Banc();
		final List<JCamera> vignettes = cameras(banc.applet.onglet_webcam.Pnl_Webcam_PanneauPrincipal);
		assertEquals(2, vignettes.size());
		assertTrue(banc.applet.panneau_onglets.isEnabledAt(Easy_control_web_applet.ONGLET_WEBCAM));
		// Before the Webcam tab is ever shown, camera 2 is expected to serve nothing.
		assertTrue(arretee(banc.camera_2));
		
		onglet(Easy_control_web_applet.ONGLET_WEBCAM);
		assertTrue(tourne(banc.camera_1));
		assertTrue(tourne(banc.camera_2));
		assertTrue(image_affichee(vignettes.get(0)));
		assertTrue(image_affichee(vignettes.get(1)));
		
		onglet(Easy_control_web_applet.ONGLET_STATISTIQUES);
		assertTrue(arretee(banc.camera_1));
		assertTrue(arretee(banc.camera_2));
		
		// Zoom sur la caméra 1, qui demande un identifiant : les vignettes s'arrêtent
		onglet(Easy_control_web_applet.ONGLET_WEBCAM);
		Banc.edt(new Runnable(){public void run(){
			vignettes.get(0).dispatchEvent(new MouseEvent(vignettes.get(0), MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
		}});
		assertTrue(zoom().isVisible());
		assertTrue(image_affichee(cameras(zoom()).get(0)));
		// Zooming on one camera halts the thumbnails.
		assertTrue(arretee(banc.camera_2));
		// Un clic sur la partie visible de la vignette remplace le zoom affiché
		Banc.edt(new Runnable(){public void run(){
			vignettes.get(0).dispatchEvent(new MouseEvent(vignettes.get(0), MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
		}});
		// A second click still leaves exactly one JCamera in the zoom panel.
		assertEquals(1, cameras(zoom()).size());
		
		fermer(zoom());
		assertTrue(!zoom().isVisible());
		assertTrue(cameras(zoom()).isEmpty());
		assertTrue(tourne(banc.camera_2));
	}
	
	@Test
	public void le_zoom_s_ouvre_quand_la_sortie_de_la_camera_s_allume() throws Exception
	{
		banc = new Banc();
		Thread.sleep(1500);
		assertTrue(!zoom().isVisible());
		
		// La caméra 2 est liée à la sortie 11
		synchronized(banc.centrale) { banc.centrale.exploi.aux[9] |= 1<<4; }
		// Output 11 sits in aux[11-10/4] = aux[9] at bits 2*(10%4) = 4, so the line above sets its
		// ON bit.
		assertTrue(Banc.attendre(new Callable<Boolean>(){public Boolean call(){return zoom().isVisible();}}));
		assertTrue(tourne(banc.camera_2));
	}
	
	@Test
	public void une_camera_des_dessins_s_affiche_par_dessus_eux_pendant_que_leur_rafraichissement_attend() throws Exception
	{
		banc = new Banc();
		final Container webcam = (Container)banc.applet.onglet_dessins.getPnl_Dessins_PanneauPrincipal().getComponent(0);
		
		banc.clic("31-0");
		assertTrue(webcam.isVisible());
		assertTrue(image_affichee(cameras(webcam).get(0)));
		assertTrue(!banc.applet.thread_rafraich.autorisation_rafraich_dessins);
		
		// Les dessins ne suivent pas l'état tant que la caméra est affichée
		synchronized(banc.centrale) { banc.centrale.exploi.aux[11] |= 1; }
		// The line above sets output 1 ON (aux[11] bit 0). 2.5 s spans more than two refresh
		// passes of about one second, which is enough time for the drawings to show the change if
		// they were being refreshed.
		Thread.sleep(2500);
		assertTrue(banc.infos("17-0").contains("Etat : OFF"));
		
		fermer(webcam);
		assertTrue(!webcam.isVisible());
		// Closing the camera resumes refreshing, so the ON state of output 1 should appear within
		// the 10 seconds that affiche waits.
		assertTrue(banc.affiche("17-0", "Etat : ON"));
		
		// La même caméra depuis le menu de l'objet
		banc.menu("31-0", "Afficher cette caméra");
		assertTrue(webcam.isVisible());
		fermer(webcam);
	}
	
	@Test
	public void un_identifiant_refuse_s_affiche_a_la_place_de_l_image() throws Exception
	{
		// La caméra 1 attend un autre mot de passe que celui de l'installation
		banc = new Banc("autre");
		JCamera vignette = cameras(banc.applet.onglet_webcam.Pnl_Webcam_PanneauPrincipal).get(0);
		onglet(Easy_control_web_applet.ONGLET_WEBCAM);
		// Waiting until camera 2 serves images gives the thumbnails time to complete reads before
		// camera 1's message is checked.
		assertTrue(tourne(banc.camera_2));
		assertTrue(vignette.message.contains("refusé"));
		// Camera 2 needs no credentials, so its thumbnail should show an image and no message.
		assertNull(cameras(banc.applet.onglet_webcam.Pnl_Webcam_PanneauPrincipal).get(1).message);
	}
}
