import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class Onglet_webcam implements ActionListener,MouseListener{

	StructInst struct_inst;
	StructExploi struct_exploi;
	Easy_control_web_applet applet; //Classe mere
	
	public JPanel Pnl_Webcam_PanneauPrincipal = null;
	
	private JCamera zoom; 
	private JCamera[] videos = new JCamera[6];
	private JPanel Pnl_Webcam_Zoom = null;
    private JButton Btn_Webcam_Zoom_Fermer = null;	
    
    //Pour savoir quelles cameras sont déjà affichées en zoom, pour éviter les doublons
 	boolean CamerasAffichees[] = new boolean[6];
	
	public Onglet_webcam(StructInst structInst,StructExploi structExploi,Easy_control_web_applet applet)
	{
		super();
		this.struct_inst = structInst;
		this.applet = applet; 
		this.struct_exploi = structExploi;
		
		//Pour ne pas réafficher les cameras deja vues.
		for (int i=0;i<6;i++ )
			CamerasAffichees[i] = false;
	}
	
	protected JPanel getPnl_Webcam_PanneauPrincipal() 
	{
		if (Pnl_Webcam_PanneauPrincipal == null) 
		{
			Pnl_Webcam_PanneauPrincipal = new JPanel();
			Pnl_Webcam_PanneauPrincipal.setLayout(null);
			Pnl_Webcam_PanneauPrincipal.setBounds(new Rectangle(0,0,973, 417));
			Pnl_Webcam_PanneauPrincipal.setBackground(new Color(200, 221, 242)); 
		}
		
		// With a null layout, index order is paint order. The zoom panel is added before the
		// videos so it is drawn on top of them.
		Pnl_Webcam_PanneauPrincipal.add(getPnl_Webcam_Zoom(), null);
		
		for (int i=0; i<6; i++)
		{
			// A zero first IP octet marks an empty slot. getPnl_Webcam_Videos returns null for it,
			// so this check keeps null out of the panel.
			if (struct_inst.webcam[i][1]!=0) //Si une ip est renseignee
			{	
				Pnl_Webcam_PanneauPrincipal.add(getPnl_Webcam_Videos(i),null); //Afficher les videos
			}
		}		
		
		return Pnl_Webcam_PanneauPrincipal;
	}
	
	protected void RefreshCams()
	{
		// Les vignettes remplacées sont arrêtées
		for (int i = 0; i < 6; i++)
		{
			if (videos[i] != null)
				videos[i].stop();
		}
		Pnl_Webcam_PanneauPrincipal.removeAll();
		getPnl_Webcam_PanneauPrincipal();
	}
	
	private JCamera getPnl_Webcam_Videos(int num_video)
	{	
		boolean UtiliserIPLocale = UtiliserIPLocale(); // Si resolution -> local
		
		if (struct_inst.webcam[num_video][1] != 0)
		{		
			//Formater a partir de la structure stuct_inst :
			String ip;
			int port;
			
			if ( UtiliserIPLocale ) // Si resolution -> local
			{
				// & 0xFF keeps each octet in 0..255.
				ip = (struct_inst.webcam[num_video][1] & 0xFF) + "." + (struct_inst.webcam[num_video][2] & 0xFF) + "." + (struct_inst.webcam[num_video][3] & 0xFF) + "." + (struct_inst.webcam[num_video][4] & 0xFF);
				// Big-endian port. For example, bytes 0x1F, 0x90 give 31*256 + 144 = 8080.
				port = (struct_inst.webcam[num_video][5] & 0xFF)*256+(struct_inst.webcam[num_video][6] & 0xFF);
			}
			else //Resolution -> IP
			{
				ip = applet.getCodeBase().getHost();
				port = (struct_inst.webcam[num_video][7] & 0xFF)*256+(struct_inst.webcam[num_video][8] & 0xFF);
			}
	
			// Lecture du nom d'utilisateur et du mot de passe
			int fin = 0;
			// Each access row must hold a 0 terminator. There is no length bound on this scan.
			while(struct_inst.webcam_acces[2*num_video][fin] != 0)
				fin++;
			String username = String.valueOf(struct_inst.webcam_acces[2*num_video],0,fin);
		
			fin = 0;
			while(struct_inst.webcam_acces[(2*num_video)+1][fin] != 0)
				fin++;
			String password = String.valueOf(struct_inst.webcam_acces[(2*num_video)+1],0,fin);
		
			// The high and low nibbles of byte 0 are passed separately. For example, 0x23 gives 2
			// and 3.
			videos[num_video] = new JCamera(ip,port,(struct_inst.webcam[num_video][0] & 0xF0)>>4,(struct_inst.webcam[num_video][0] & 0x0F),new Dimension(320,240),new Dimension(300,200),false,username,password);
			
			// Three per row, 325 px apart. For example, slot 4 sits at x = 330, y = 212.
			if (num_video < 3)
				videos[num_video].setLocation(5+(num_video*325),2);
			else
				videos[num_video].setLocation(5+((num_video-3)*325),212);
				
			videos[num_video].addMouseListener(this);
			
			return videos[num_video];
		}
		else
			return null; 
   
	}

	/*Panneau en zoom des webcam*/
	private JPanel getPnl_Webcam_Zoom() 
	{
		if (Pnl_Webcam_Zoom == null) 
		{
			Pnl_Webcam_Zoom = new JPanel();
			Pnl_Webcam_Zoom.setLayout(null);
			Pnl_Webcam_Zoom.setBackground(new Color(200, 221, 242));
			Pnl_Webcam_Zoom.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(EtchedBorder.RAISED), "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), new Color(70, 50, 140)));
			Pnl_Webcam_Zoom.setBounds(new Rectangle(140, 0, 735, 420));
			Pnl_Webcam_Zoom.setVisible(false);
			Pnl_Webcam_Zoom.add(getBtn_Webcam_Zoom_Fermer(), null);
		}
		return Pnl_Webcam_Zoom;
	}
	
	/*Bouton fermer le zoom de la video*/
	private JButton getBtn_Webcam_Zoom_Fermer() 
	{
		if (Btn_Webcam_Zoom_Fermer == null) 
		{
			Btn_Webcam_Zoom_Fermer = new JButton();
			Btn_Webcam_Zoom_Fermer.setBounds(new Rectangle(610, 2, 78, 23));
			Btn_Webcam_Zoom_Fermer.setText("Fermer");
			Btn_Webcam_Zoom_Fermer.setMargin(new Insets(0, 0, 0, 0));
			Btn_Webcam_Zoom_Fermer.setForeground(new Color(70, 50, 140));
			Btn_Webcam_Zoom_Fermer.addActionListener(this);
		}
		return Btn_Webcam_Zoom_Fermer;
	}

	public void actionPerformed(ActionEvent e) 
	{
		if (e.getSource()==Btn_Webcam_Zoom_Fermer)
			CacherZoom(); //Fermer le zoom
	}
	
	public void mouseClicked(MouseEvent event) 
	{
		boolean UtiliserIPLocale = UtiliserIPLocale();
		
		for (int i = 0; i < 6; i++)
		{
			if(event.getSource() == videos[i])
				ZoomSur(i,UtiliserIPLocale); // Sur la camera i
		}
	}

	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}
	public void mousePressed(MouseEvent e) {}
	public void mouseReleased(MouseEvent e) {}
	
	public void ZoomSur(int num, boolean UtiliserIPLocale)
	{
		Pnl_Webcam_Zoom.setVisible(true);
		
		String ip;
		int port;
		
		if ( UtiliserIPLocale ) // Si resolution -> LOCAL
		{
			ip = (struct_inst.webcam[num][1] & 0xFF) + "." + (struct_inst.webcam[num][2] & 0xFF) + "." + (struct_inst.webcam[num][3] & 0xFF) + "." + (struct_inst.webcam[num][4] & 0xFF);
			port = (struct_inst.webcam[num][5] & 0xFF)*256+(struct_inst.webcam[num][6] & 0xFF);
		}
		else //Resolution -> IP
		{
			ip = applet.adresse_IP;
			port = (struct_inst.webcam[num][7] & 0xFF)*256+(struct_inst.webcam[num][8] & 0xFF);
		}
		
		// Lecture du nom d'utilisateur et du mot de passe, comme pour les vignettes
		int fin = 0;
		while(struct_inst.webcam_acces[2*num][fin] != 0)
			fin++;
		String username = String.valueOf(struct_inst.webcam_acces[2*num],0,fin);
		
		fin = 0;
		while(struct_inst.webcam_acces[(2*num)+1][fin] != 0)
			fin++;
		String password = String.valueOf(struct_inst.webcam_acces[(2*num)+1],0,fin);
		
		// Un zoom déjà affiché est arrêté et remplacé
		if (zoom != null)
		{
			zoom.stop();
			Pnl_Webcam_Zoom.remove(zoom);
		}
		zoom = new JCamera(ip,port,(struct_inst.webcam[num][0] & 0xF0)>>4,(struct_inst.webcam[num][0] & 0x0F),new Dimension(352,288),new Dimension(500,420),true,username,password);
		
		// The zoom runs on its own thread while the thumbnails are stopped, so only one view
		// streams.
		new Thread(zoom).start();
		
		zoom.setLocation(110,2);
		Pnl_Webcam_Zoom.add(zoom);
		
		// Arret des videos, lors du zoom sur une camera
		for (int i = 0; i < 6; i++)
		{
			if (videos[i] != null)
				videos[i].stop();
		}
	}
	public void CacherZoom()
	{
		Pnl_Webcam_Zoom.setVisible(false);
		
		// zoom must be non-null here, which holds only after ZoomSur.
		zoom.stop();
		Pnl_Webcam_Zoom.remove(zoom);
		zoom = null;
		
		// Relance des videos, lors de l'arret du zoom sur une camera
		for (int i = 0; i < 6; i++)
		{
			// Each thumbnail restarts on a new thread.
			if (videos[i] != null)
				new Thread(videos[i]).start();
		}
		
	}
	
	/*Zoom automatique sur la premiere camera dont l'univers associe devient actif*/
	public void Actualiser()
	{
		//On actualise que si le zoom est en invisible
		if (Pnl_Webcam_Zoom.isVisible()!=true)
		{
			int univ=0;
			byte etat_univ;
				
			boolean trouve = false;
			
			// The loop stops at the first camera zoomed, so later cameras are not checked, and
			// their flags are not reset, until the next pass.
			for (int i=0; i<6 && trouve != true; i++)
			{
				univ = struct_inst.webcam[i][9];
					
				if (univ != 0) // L'univers est paramétré sur la Webcam "i"
				{
					univ--;
					// Universes are 1-based, with four per aux byte, two bits each, counted down
					// from aux[11]. For example, univ 6 becomes 5, which reads aux[10] bits 2-3
					// (5/4 = 1, 5%4 = 1). Univ must be 1..48 to stay within aux[0..11].
					etat_univ = (byte) ((struct_exploi.aux[11-(univ/4)] & ((3)<<(2*(univ%4)))) >> (2*(univ%4)));
												
					// Only the low bit of the 2-bit pair is tested.
					if ((etat_univ & 0x01) != 0x00) // l'univers est actif
					{
						// The flag stops an universe that stays active from re-zooming on every
						// refresh. Its reset below lets the next activation zoom again.
						if (CamerasAffichees[i] == false)
						{	
							trouve = true;
							ZoomSur(i,UtiliserIPLocale());
							CamerasAffichees[i] = true;
						}
					}
					else // l'univers devient inactif
						CamerasAffichees[i] = false;
				}
			}
		}
	}
	
	// Change l'etat de la camera
	public void EtatCamera(boolean etat)
	{
		if(etat)
		{
			for (int i = 0; i < 6; i++)
			{
				if (videos[i] != null)
					new Thread(videos[i]).start();
			}
			if(zoom != null)
				new Thread(zoom).start();
		}
		else
		{
			for (int i = 0; i < 6; i++)
			{
				if (videos[i] != null)
					videos[i].stop();
			}
			if(zoom != null)
				zoom.stop();
		}
	}
	
	// Si l'IP configuree de la centrale est celle a laquelle l'applet est connectee, renvoi true
	// Sinon false
	public boolean UtiliserIPLocale()
	{
		String ip_configuree =  (struct_inst.ip_centrale[0] & 0XFF) +"."+(struct_inst.ip_centrale[1] & 0XFF) +"."+(struct_inst.ip_centrale[2] & 0XFF) +"."+(struct_inst.ip_centrale[3] & 0XFF);	
			
		// Exact string match against adresse_IP. Any other form of the same address counts as
		// remote.
		if ( ip_configuree.equals(applet.adresse_IP) ) // Si resolution -> LOCAL
			return true;
		else
			return false;
	}
}
