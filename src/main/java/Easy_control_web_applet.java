/*
 * Builds the whole client: init creates the shared StructInst and StructExploi, the Communication
 * that fills them, the three tabs and the refresh thread, then connects to the host the applet
 * came from and reads the installation. Only a successful connection sets connectee, so start()
 * launches the periodic refresh only then, while stop() and destroy() end refreshing, the cameras
 * and the socket. Tab changes switch the cameras on and off.
 */
import java.io.IOException;

import javax.swing.JApplet;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * L'applet : le point de départ du programme. Paramètre "port" : le port TCP de la centrale, qui
 * est à l'adresse d'où vient l'applet (getCodeBase()).
 */
public class Easy_control_web_applet extends JApplet implements ChangeListener
{
	private static final long serialVersionUID = 1L;
	
	// Index des onglets de panneau_onglets
	static final int ONGLET_DESSINS = 0, ONGLET_STATISTIQUES = 1, ONGLET_WEBCAM = 2;
	
	public String adresse_IP;
	public JTabbedPane panneau_onglets;
	public Thread_rafraich thread_rafraich;
	
	StructInst struct_inst;
	StructExploi struct_exploi;
	Communication comm;
	Onglet_dessins onglet_dessins;
	Onglet_statistiques onglet_statistiques;
	Onglet_webcam onglet_webcam;
	
	/**
	 * Set only after both connecter and lire_installation succeed; start() checks it.
	 */
	private boolean connectee = false;
	/**
	 * Index 0 matches the tab a JTabbedPane selects when its first tab is added.
	 */
	private int onglet_precedent = ONGLET_DESSINS;
	
	public void init()
	{
		adresse_IP = getCodeBase().getHost();
		
		struct_inst = new StructInst();
		struct_exploi = new StructExploi();
		comm = new Communication(struct_inst, struct_exploi);
		onglet_webcam = new Onglet_webcam(struct_inst, struct_exploi, this);
		// Built after onglet_webcam, which it takes as an argument; thread_rafraich comes last
		// because it needs all three tabs.
		onglet_dessins = new Onglet_dessins(struct_inst, struct_exploi, comm, this, onglet_webcam);
		onglet_statistiques = new Onglet_statistiques(struct_inst, struct_exploi, comm, this);
		thread_rafraich = new Thread_rafraich(struct_inst, struct_exploi, comm, onglet_dessins, onglet_statistiques, onglet_webcam);
		
		panneau_onglets = new JTabbedPane();
		panneau_onglets.addTab("Dessins", onglet_dessins.getPnl_Dessins_PanneauPrincipal());
		panneau_onglets.addTab("Statistiques", onglet_statistiques.getPnl_stats_PanneauPrincipal());
		panneau_onglets.addTab("Webcam", onglet_webcam.getPnl_Webcam_PanneauPrincipal());
		panneau_onglets.setEnabledAt(ONGLET_WEBCAM, false);
		getContentPane().add(panneau_onglets);
		
		String port = getParameter("port");
		try
		{
			// A missing or non-numeric port parameter makes parseInt throw NumberFormatException,
			// which is handled like a refused connection.
			comm.connecter(adresse_IP, Integer.parseInt(port));
			comm.lire_installation(onglet_dessins);
		}
		catch(IOException | NumberFormatException e)
		{
			JOptionPane.showMessageDialog(this, "La centrale "+adresse_IP+" (port "+port+") ne répond pas : "+e.getMessage(), "Easy Control", JOptionPane.ERROR_MESSAGE);
			// Returning here leaves connectee false and registers no tab listener.
			return;
		}
		connectee = true;
		
		onglet_dessins.ChangerEcran();
		onglet_webcam.RefreshCams();
		thread_rafraich.nomination_et_valeurs_stats(0, false);
		
		// L'onglet Webcam n'est actif que si une caméra est paramétrée
		for(int i=0; i<6; i++)
		{
			// One record with a nonzero byte 1 is enough to enable the tab.
			if(struct_inst.webcam[i][1] != 0) panneau_onglets.setEnabledAt(ONGLET_WEBCAM, true);
		}
		panneau_onglets.addChangeListener(this);
	}
	
	public void start()
	{
		if(connectee) thread_rafraich.demarrer();
	}
	
	public void stop()
	{
		thread_rafraich.arreter();
	}
	
	public void destroy()
	{
		onglet_webcam.EtatCamera(false);
		comm.deconnecter();
	}
	
	// Les caméras ne tournent que pendant que l'onglet Webcam est affiché
	public void stateChanged(ChangeEvent e)
	{
		int onglet = panneau_onglets.getSelectedIndex();
		
		// Turning the old tab's cameras off comes before turning the new tab's cameras on.
		if(onglet_precedent == ONGLET_WEBCAM) onglet_webcam.EtatCamera(false);
		if(onglet == ONGLET_WEBCAM) onglet_webcam.EtatCamera(true);
		onglet_precedent = onglet;
	}
}
