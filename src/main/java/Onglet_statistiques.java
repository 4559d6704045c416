/*
 * Builds the statistics tab as a Swing panel with absolute positioning and handles its clicks.
 * getPnl_stats_PanneauPrincipal lazily assembles three bordered sub-panels (eight heating/cooling
 * zones, four cumulus, and a twelve-row window onto 48 universal outputs), plus mode radios and a
 * general reset button, and registers this object as listener on every button and radio.
 * actionPerformed turns radio clicks into a refresh-thread call with the output offset and the
 * power/time mode. It turns reset clicks, after a yes/no confirmation, into bits in the reset
 * masks of struct_exploi, a flag in comm and zeroed day and night counters in struct_inst.
 * stat_jour and stat_nuit hold two consecutive entries per item: heating zones at 0-15, cooling at
 * 16-31, cumulus at 32-39 and outputs from 40.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Acts as the single ActionListener for all its buttons and radios, so actionPerformed tells them
 * apart by comparing the event source with the stored component references.
 */
public class Onglet_statistiques implements ActionListener {

	/**
	 * Supplies the item names (nom_cumulus, nom_temp, nom_aux) and the stat_jour/stat_nuit
	 * counters that the reset buttons zero.
	 */
	StructInst struct_inst;
	/**
	 * Receives the reset masks raz_stat_ecs, raz_stat_ch, raz_stat_cl and the six bytes of
	 * raz_stat_aux; per-item resets OR single bits into them.
	 */
	StructExploi struct_exploi;
	/**
	 * Only touched here to set mode_normal_ack_ecran to 3 after a confirmed reset.
	 */
	Communication comm;
	/**
	 * Gives access to thread_rafraich, whose nomination_et_valeurs_stats is called after radio
	 * clicks and reset handling.
	 */
	Easy_control_web_applet applet;
	
	private JPanel pnl_stats_PanneauPrincipal = null;
	private JPanel pnl_stats_ChCl = null;
	private JPanel pnl_stats_ECS = null;
	private JPanel pnl_stats_Aux = null;
	JLabel[] lbl_stats_ECS = null;
	/**
	 * Indexed [column][cumulus 0-3]; column 0 sits under the Jour header at x 160 and column 1
	 * under Nuit at x 245.
	 */
	JTextField[][] txt_stats_ECS = null;
	JButton[] btn_stats_ECS = null;
	JLabel lbl_stats_ECS_J = null;
	JLabel lbl_stats_ECS_N = null;
	JLabel[] lbl_stats_ChCl_Z = null;
	/**
	 * Indexed [0 heating, 1 cooling][0 Jour, 1 Nuit][zone 0-7], following the x positions under
	 * the Chauffage/Climatisation and Jour/Nuit headers.
	 */
	JTextField[][][] txt_stats_ChCl = null;
	/**
	 * Row 0 resets heating and row 1 cooling for the zone given by the second index.
	 */
	JButton[][] btn_stats_ChCl_Z = null;
	private JLabel lbl_stats_Cl_N = null;
	private JLabel lbl_stats_Ch_N = null;
	private JLabel lbl_stats_Ch_J = null;
	private JLabel lbl_stats_Cl_J = null;
	private JLabel lbl_stats_Ch = null;
	private JLabel lbl_stats_Cl = null;
	private JLabel lbl_stats_Aux_J1 = null;
	private JLabel lbl_stats_Aux_J2 = null;
	private JLabel lbl_stats_Aux_N1 = null;
	private JLabel lbl_stats_Aux_N2 = null;
	JLabel[] lbl_stats_Aux = null;
	/**
	 * Twelve display rows, not 48 outputs: row i stands for output debut + i, where debut comes
	 * from the selected window radio.
	 */
	JTextField[][] txt_stats_Aux = null;
	JButton[] btn_stats_Aux = null;
	/**
	 * Each window radio passes its own offset when clicked; other events recompute the offset from
	 * the selection states of these radios.
	 */
	JRadioButton radio_stats_Aux_12 = null;
	JRadioButton radio_stats_Aux_24 = null;
	JRadioButton radio_stats_Aux_36 = null;
	JRadioButton radio_stats_Aux_0 = null;
	/**
	 * actionPerformed forwards isSelected of this radio as the boolean argument of the refresh
	 * call, except when one of the two mode radios is itself the source.
	 */
	JRadioButton radio_stats_Mode_Puissance = null;
	JRadioButton radio_stats_Mode_Temps = null;
	private JButton btn_stats_RazGeneral = null;
	
	/**
	 * Only stores the shared references; no component exists until getPnl_stats_PanneauPrincipal
	 * is first called.
	 */
	public Onglet_statistiques(StructInst appli_inst, StructExploi appli_exploi, Communication appli_comm, Easy_control_web_applet application) {
		
		super();
		
		struct_inst = appli_inst;
		struct_exploi = appli_exploi;
		comm = appli_comm;
		applet = application;
	}
	
	/**
	 * Events can only come from components built by getPnl_stats_PanneauPrincipal, so the radio
	 * fields read first are non-null here. The offset and mode are computed before dispatch
	 * because the output reset uses the offset for numbering and every refresh call uses both.
	 */
	public void actionPerformed(ActionEvent e) {
		
		int fin, indice_inverse = 0, debut = 0;
		int no_aux;
		boolean trouve;
		String nom_cumulus, nom_cl, nom_ch, nom_aux;
		
		// Checked in this order, so if several window radios report selected the last match wins;
		// with only 1-12 selected, or none, debut stays 0.
		if (radio_stats_Aux_12.isSelected())
			debut = 12;
		if (radio_stats_Aux_24.isSelected())
			debut = 24;
		if (radio_stats_Aux_36.isSelected())
			debut = 36;
		boolean puissance = radio_stats_Mode_Puissance.isSelected();
		
		// A window radio passes its own offset instead of debut, e.g. clicking 25-36 refreshes
		// with 24 whatever the other radios report.
		if (e.getSource() == radio_stats_Aux_0) {
			applet.thread_rafraich.nomination_et_valeurs_stats(0, puissance);
		}
		else if (e.getSource() == radio_stats_Aux_12) {
			applet.thread_rafraich.nomination_et_valeurs_stats(12, puissance);
		}
		else if (e.getSource() == radio_stats_Aux_24) {
			applet.thread_rafraich.nomination_et_valeurs_stats(24, puissance);
		}
		else if (e.getSource() == radio_stats_Aux_36) {
			applet.thread_rafraich.nomination_et_valeurs_stats(36, puissance);
		}
		else if (e.getSource() == radio_stats_Mode_Puissance) {
			applet.thread_rafraich.nomination_et_valeurs_stats(debut, true);
		}
		else if (e.getSource() == radio_stats_Mode_Temps) {
			applet.thread_rafraich.nomination_et_valeurs_stats(debut, false);
		}
		else if (e.getSource() == btn_stats_RazGeneral) {
			// Any answer other than yes, including closing the dialog, changes nothing and
			// refreshes nothing.
			if (JOptionPane.showConfirmDialog(null, "Etes-vous sûr de vouloir remettre à zéro toutes les statistiques ?", "DomoControl.net", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
				// 15 sets bits 0 to 3, the value the four individual cumulus resets would OR
				// together (1|2|4|8); the heating, cooling and output masks get -1, which has
				// every bit set.
				struct_exploi.raz_stat_ecs = 15;
				struct_exploi.raz_stat_ch = -1;
				struct_exploi.raz_stat_cl = -1;
				struct_exploi.raz_stat_aux[0] = -1;
				struct_exploi.raz_stat_aux[1] = -1;
				struct_exploi.raz_stat_aux[2] = -1;
				struct_exploi.raz_stat_aux[3] = -1;
				struct_exploi.raz_stat_aux[4] = -1;
				struct_exploi.raz_stat_aux[5] = -1;
				comm.mode_normal_ack_ecran = 3;
				// On remet tous les compteurs à zéro.
				for (int i = 0; i < struct_inst.stat_jour.length; i++) {
					struct_inst.stat_jour[i] = 0;
					struct_inst.stat_nuit[i] = 0;
				}
				// Unlike the per-item resets, which refresh after the dialog whatever the answer,
				// this refresh runs only on yes.
				applet.thread_rafraich.nomination_et_valeurs_stats(debut, puissance);
				return;
			}
		}
		else {
			// trouve ends the search at the first matching button. Lists are searched in the order
			// cumulus, heating, cooling, outputs; if nothing matches, only the closing refresh
			// runs.
			trouve = false;
			for (int i = 0; i < 4 && trouve == false; i++) {
				if (e.getSource() == btn_stats_ECS[i]) {
					trouve = true;
					// Finds the name length by scanning to the first zero char, so the name array
					// must hold such a terminator or the scan runs past its end and throws.
					for (fin = 0; struct_inst.nom_cumulus[i][fin] != 0; fin++);
					nom_cumulus = String.valueOf(struct_inst.nom_cumulus[i], 0, fin);
					if (JOptionPane.showConfirmDialog(null, "Etes-vous sûr de vouloir remettre à zéro les statistiques pour le cumulus " + (i + 1) + " [" + nom_cumulus + "] ?", "DomoControl.net", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
						// Sets bit i for cumulus i, e.g. cumulus 3 (i = 2) ORs in 4; bits already
						// set by earlier resets stay.
						struct_exploi.raz_stat_ecs |= 1 << i;
						comm.mode_normal_ack_ecran = 3;
						// On remet les compteurs à zéro.
						struct_inst.stat_jour[32 + i * 2] = 0;
						struct_inst.stat_jour[32 + i * 2 + 1] = 0;
						struct_inst.stat_nuit[32 + i * 2] = 0;
						struct_inst.stat_nuit[32 + i * 2 + 1] = 0;
					}
				}
			}
			for (int i = 0; i < 8 && trouve == false; i++) {
				// Row 0 of btn_stats_ChCl_Z is the button beside the heating columns.
				if (e.getSource() == btn_stats_ChCl_Z[0][i]) {
					trouve = true;
					// Heating and cooling of the same zone share the name taken from nom_temp[i].
					for (fin = 0; struct_inst.nom_temp[i][fin] != 0; fin++);
					nom_ch = String.valueOf(struct_inst.nom_temp[i], 0, fin);
					if (JOptionPane.showConfirmDialog(null, "Etes-vous sûr de vouloir remettre à zéro les statistiques pour le chauffage de la zone " + (i + 1) + " [" + nom_ch + "] ?", "DomoControl.net", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
						struct_exploi.raz_stat_ch |= 1 << i;
						comm.mode_normal_ack_ecran = 3;
						// On remet les compteurs à zéro.
						struct_inst.stat_jour[i * 2] = 0;
						struct_inst.stat_jour[i * 2 + 1] = 0;
						struct_inst.stat_nuit[i * 2] = 0;
						struct_inst.stat_nuit[i * 2 + 1] = 0;
					}
				}
			}
			for (int i = 0; i < 8 && trouve == false; i++) {
				if (e.getSource() == btn_stats_ChCl_Z[1][i]) {
					trouve = true;
					for (fin = 0; struct_inst.nom_temp[i][fin] != 0; fin++);
					nom_cl = String.valueOf(struct_inst.nom_temp[i], 0, fin);
					if (JOptionPane.showConfirmDialog(null, "Etes-vous sûr de vouloir remettre à zéro les statistiques pour la climatisation de la zone " + (i + 1) + " [" + nom_cl + "] ?", "DomoControl.net", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
						// Bit i of the cooling mask, separate from the heating mask used for the
						// same zone above.
						struct_exploi.raz_stat_cl |= 1 << i;
						comm.mode_normal_ack_ecran = 3;
						// On remet les compteurs à zéro.
						struct_inst.stat_jour[16 + i * 2] = 0;
						struct_inst.stat_jour[16 + i * 2 + 1] = 0;
						struct_inst.stat_nuit[16 + i * 2] = 0;
						struct_inst.stat_nuit[16 + i * 2 + 1] = 0;
					}
				}
			}
			for (int i = 0; i < 12 && trouve == false; i++) {
				if (e.getSource() == btn_stats_Aux[i]) {
					trouve = true;
					// Maps the display row to a real output, e.g. row 3 (i = 2) with 25-36
					// selected gives no_aux 26, shown to the user as output 27.
					no_aux = debut + i;
					for (fin = 0; struct_inst.nom_aux[no_aux][fin] != 0; fin++);
					nom_aux = String.valueOf(struct_inst.nom_aux[no_aux], 0, fin);
					if (JOptionPane.showConfirmDialog(null, "Etes-vous sûr de vouloir remettre à zéro les statistiques pour la sortie universelle " + (no_aux + 1) + " [" + nom_aux + "] ?", "DomoControl.net", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
						// Les octets du masque des sorties sont rangés en ordre inverse.
						indice_inverse = 47 - no_aux;
						// The byte index comes from the reversed number but the bit from no_aux
						// itself. no_aux 26 gives 47 - 26 = 21, byte 21 / 8 = 2 and bit 26 % 8 =
						// 2; no_aux 0 lands in byte 5, bit 0, and no_aux 47 in byte 0, bit 7. The
						// % binds tighter than <<.
						struct_exploi.raz_stat_aux[indice_inverse / 8] |= 1 << no_aux % 8;
						comm.mode_normal_ack_ecran = 3;
						// On remet les compteurs à zéro.
						struct_inst.stat_jour[40 + no_aux * 2] = 0;
						struct_inst.stat_jour[40 + no_aux * 2 + 1] = 0;
						struct_inst.stat_nuit[40 + no_aux * 2] = 0;
						struct_inst.stat_nuit[40 + no_aux * 2 + 1] = 0;
					}
				}
			}
			// Runs for every event reaching this branch, whether the dialog was confirmed or
			// declined.
			applet.thread_rafraich.nomination_et_valeurs_stats(debut, puissance);
		}
	}
	
	/**
	 * Builds the whole tab on the first call and returns the same panel afterwards. As the only
	 * public getter, it is what creates every component and registers this listener. The null
	 * layout means each child must carry explicit bounds to be visible.
	 */
	public JPanel getPnl_stats_PanneauPrincipal() {
		if (pnl_stats_PanneauPrincipal == null) {
			
			pnl_stats_PanneauPrincipal = new JPanel();
			pnl_stats_PanneauPrincipal.setLayout(null);
			// Fixed 973 by 417 area: the cumulus block sits at the left under the mode controls,
			// the zones at the top right, and the outputs across the bottom.
			pnl_stats_PanneauPrincipal.setBounds(new Rectangle(0, 0, 973, 417));
			pnl_stats_PanneauPrincipal.setBackground(new Color(200, 221, 242));
			pnl_stats_PanneauPrincipal.add(getPnl_stats_ChCl(), null);
			pnl_stats_PanneauPrincipal.add(getPnl_stats_ECS(), null);
			pnl_stats_PanneauPrincipal.add(getPnl_stats_Aux(), null);
			pnl_stats_PanneauPrincipal.add(getRadio_stats_Mode_Puissance(), null);
			pnl_stats_PanneauPrincipal.add(getRadio_stats_Mode_Temps(), null);
			pnl_stats_PanneauPrincipal.add(getBtn_stats_RazGeneral(), null);
		}
		return pnl_stats_PanneauPrincipal;
	}
	
	/**
	 * Lays out eight zone rows 20 pixels apart from y 45, each with a label, four read-only fields
	 * and two reset buttons; zone 8 lands at y 185 inside the 210-pixel-high panel.
	 */
	private JPanel getPnl_stats_ChCl() {
		if (pnl_stats_ChCl == null) {
			
			lbl_stats_Cl = new JLabel();
			// Headers are placed at the x of the columns they title: Chauffage spans 160 to 325
			// and Climatisation 375 to 540.
			lbl_stats_Cl.setBounds(new Rectangle(375, 12, 165, 15));
			lbl_stats_Cl.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_stats_Cl.setText("Climatisation");
			lbl_stats_Cl.setFont(new Font("Dialog", Font.PLAIN, 12));
			
			lbl_stats_Ch = new JLabel();
			lbl_stats_Ch.setBounds(new Rectangle(160, 12, 165, 15));
			lbl_stats_Ch.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_stats_Ch.setText("Chauffage");
			lbl_stats_Ch.setFont(new Font("Dialog", Font.PLAIN, 12));
			
			lbl_stats_Cl_J = new JLabel();
			lbl_stats_Cl_J.setBounds(new Rectangle(375, 30, 80, 15));
			lbl_stats_Cl_J.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_stats_Cl_J.setText("Jour");
			lbl_stats_Cl_J.setFont(new Font("Dialog", Font.PLAIN, 12));
			
			lbl_stats_Ch_J = new JLabel();
			lbl_stats_Ch_J.setBounds(new Rectangle(160, 30, 80, 15));
			lbl_stats_Ch_J.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_stats_Ch_J.setText("Jour");
			lbl_stats_Ch_J.setFont(new Font("Dialog", Font.PLAIN, 12));
			
			lbl_stats_Ch_N = new JLabel();
			lbl_stats_Ch_N.setBounds(new Rectangle(245, 30, 80, 15));
			lbl_stats_Ch_N.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_stats_Ch_N.setText("Nuit");
			lbl_stats_Ch_N.setFont(new Font("Dialog", Font.PLAIN, 12));
			
			lbl_stats_Cl_N = new JLabel();
			lbl_stats_Cl_N.setBounds(new Rectangle(460, 30, 80, 15));
			lbl_stats_Cl_N.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_stats_Cl_N.setText("Nuit");
			lbl_stats_Cl_N.setFont(new Font("Dialog", Font.PLAIN, 12));
			
			pnl_stats_ChCl = new JPanel();
			pnl_stats_ChCl.setLayout(null);
			pnl_stats_ChCl.setBounds(new Rectangle(380, 0, 585, 210));
			pnl_stats_ChCl.setBackground(new Color(200, 220, 242));
			pnl_stats_ChCl.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED), "  Zones Chauffage/Climatisation  ", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.BOLD, 12), new java.awt.Color(70, 50, 140)));
			pnl_stats_ChCl.add(lbl_stats_Cl_N, null);
			pnl_stats_ChCl.add(lbl_stats_Ch_N, null);
			pnl_stats_ChCl.add(lbl_stats_Ch_J, null);
			pnl_stats_ChCl.add(lbl_stats_Cl_J, null);
			pnl_stats_ChCl.add(lbl_stats_Ch, null);
			pnl_stats_ChCl.add(lbl_stats_Cl, null);
			
			// The arrays are allocated here, so they stay null until this panel is built.
			lbl_stats_ChCl_Z = new JLabel[8];
			txt_stats_ChCl = new JTextField[2][2][8];
			btn_stats_ChCl_Z = new JButton[2][8];
			for (int i = 0; i < 8; i++) {
				
				lbl_stats_ChCl_Z[i] = new JLabel();
				lbl_stats_ChCl_Z[i].setFont(new Font("Dialog", Font.PLAIN, 12));
				lbl_stats_ChCl_Z[i].setBounds(new Rectangle(15, 45 + 20 * i, 155, 15));
				lbl_stats_ChCl_Z[i].setText("Z" + (i + 1) + ": ");
				
				// The heating reset sits just right of the heating Nuit field (245 + 80 = 325,
				// button at 330); the cooling one at 545 follows the cooling Nuit field ending at
				// 540.
				btn_stats_ChCl_Z[0][i] = new JButton();
				btn_stats_ChCl_Z[0][i].setText("RàZ");
				btn_stats_ChCl_Z[0][i].setSize(new java.awt.Dimension(30, 15));
				btn_stats_ChCl_Z[0][i].setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 10));
				btn_stats_ChCl_Z[0][i].setLocation(new java.awt.Point(330, 45 + 20 * i));
				btn_stats_ChCl_Z[0][i].setForeground(new java.awt.Color(201, 51, 51));
				btn_stats_ChCl_Z[0][i].setMargin(new Insets(0, 0, 0, 0));
				// Registering this object routes the click to the heating loop in actionPerformed,
				// which matches it by reference against btn_stats_ChCl_Z[0][i].
				btn_stats_ChCl_Z[0][i].addActionListener(this);

				btn_stats_ChCl_Z[1][i] = new JButton();
				btn_stats_ChCl_Z[1][i].setText("RàZ");
				btn_stats_ChCl_Z[1][i].setSize(new java.awt.Dimension(30, 15));
				btn_stats_ChCl_Z[1][i].setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 10));
				btn_stats_ChCl_Z[1][i].setLocation(new java.awt.Point(545, 45 + 20 * i));
				btn_stats_ChCl_Z[1][i].setForeground(new java.awt.Color(201, 51, 51));
				btn_stats_ChCl_Z[1][i].setMargin(new Insets(0, 0, 0, 0));
				btn_stats_ChCl_Z[1][i].addActionListener(this);
				
				txt_stats_ChCl[0][0][i] = new JTextField();
				txt_stats_ChCl[0][1][i] = new JTextField();
				txt_stats_ChCl[1][0][i] = new JTextField();
				txt_stats_ChCl[1][1][i] = new JTextField();
				txt_stats_ChCl[0][0][i].setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
				txt_stats_ChCl[0][1][i].setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
				txt_stats_ChCl[1][0][i].setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
				txt_stats_ChCl[1][1][i].setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
				txt_stats_ChCl[0][0][i].setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
				// Read-only, so the user cannot type into the counters.
				txt_stats_ChCl[0][0][i].setEditable(false);
				txt_stats_ChCl[0][1][i].setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
				txt_stats_ChCl[0][1][i].setEditable(false);
				// The font and editable calls alternate between indices, but together they give
				// all four fields the 11-point font and make all four read-only.
				txt_stats_ChCl[1][1][i].setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
				txt_stats_ChCl[1][0][i].setEditable(false);
				txt_stats_ChCl[1][0][i].setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
				txt_stats_ChCl[1][1][i].setEditable(false);
				txt_stats_ChCl[1][1][i].setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
				txt_stats_ChCl[0][0][i].setHorizontalAlignment(SwingConstants.CENTER);
				txt_stats_ChCl[0][1][i].setHorizontalAlignment(SwingConstants.CENTER);
				txt_stats_ChCl[1][0][i].setHorizontalAlignment(SwingConstants.CENTER);
				txt_stats_ChCl[1][1][i].setHorizontalAlignment(SwingConstants.CENTER);
				txt_stats_ChCl[0][0][i].setBounds(160, 45 + 20 * i, 80, 15);
				txt_stats_ChCl[0][1][i].setBounds(245, 45 + 20 * i, 80, 15);
				txt_stats_ChCl[1][0][i].setBounds(375, 45 + 20 * i, 80, 15);
				txt_stats_ChCl[1][1][i].setBounds(460, 45 + 20 * i, 80, 15);
				pnl_stats_ChCl.add(txt_stats_ChCl[0][0][i]);
				pnl_stats_ChCl.add(txt_stats_ChCl[0][1][i]);
				pnl_stats_ChCl.add(txt_stats_ChCl[1][0][i]);
				pnl_stats_ChCl.add(txt_stats_ChCl[1][1][i]);
				pnl_stats_ChCl.add(btn_stats_ChCl_Z[0][i], null);
				pnl_stats_ChCl.add(btn_stats_ChCl_Z[1][i], null);
				pnl_stats_ChCl.add(lbl_stats_ChCl_Z[i], null);
			}
		}
		return pnl_stats_ChCl;
	}
	
	/**
	 * Four cumulus rows 20 pixels apart from y 40, with Jour/Nuit columns at x 160 and 245 and the
	 * reset button at 330, the same columns as the heating block.
	 */
	private JPanel getPnl_stats_ECS() {
		if (pnl_stats_ECS == null) {
			
			pnl_stats_ECS = new JPanel();
			pnl_stats_ECS.setLayout(null);
			pnl_stats_ECS.setBounds(new Rectangle(10, 80, 370, 130));
			pnl_stats_ECS.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED), "  Cumulus  ", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.BOLD, 12), new java.awt.Color(70, 50, 140)));
			pnl_stats_ECS.setBackground(new Color(200, 220, 242));
			lbl_stats_ECS = new JLabel[4];
			txt_stats_ECS = new JTextField[2][4];
			btn_stats_ECS = new JButton[4];
			for (int i = 0; i < 4; i++) {
				
				lbl_stats_ECS[i] = new JLabel();
				lbl_stats_ECS[i].setFont(new Font("Dialog", Font.PLAIN, 12));
				lbl_stats_ECS[i].setBounds(new Rectangle(15, 40 + 20 * i, 155, 15));
				lbl_stats_ECS[i].setText((i + 1) + " : ");
				
				btn_stats_ECS[i] = new JButton();
				btn_stats_ECS[i].setText("RàZ");
				btn_stats_ECS[i].setSize(new java.awt.Dimension(30, 15));
				btn_stats_ECS[i].setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 10));
				btn_stats_ECS[i].setLocation(new java.awt.Point(330, 40 + 20 * i));
				btn_stats_ECS[i].setForeground(new java.awt.Color(201, 51, 51));
				btn_stats_ECS[i].setMargin(new Insets(0, 0, 0, 0));
				// Button i is matched against btn_stats_ECS[i] in actionPerformed and resets
				// cumulus i.
				btn_stats_ECS[i].addActionListener(this);
				
				txt_stats_ECS[0][i] = new JTextField();
				txt_stats_ECS[1][i] = new JTextField();
				txt_stats_ECS[0][i].setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
				txt_stats_ECS[1][i].setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
				txt_stats_ECS[0][i].setEditable(false);
				txt_stats_ECS[0][i].setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
				txt_stats_ECS[1][i].setEditable(false);
				txt_stats_ECS[1][i].setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
				txt_stats_ECS[0][i].setHorizontalAlignment(SwingConstants.CENTER);
				txt_stats_ECS[1][i].setHorizontalAlignment(SwingConstants.CENTER);
				txt_stats_ECS[0][i].setBounds(160, 40 + 20 * i, 80, 15);
				txt_stats_ECS[1][i].setBounds(245, 40 + 20 * i, 80, 15);
				pnl_stats_ECS.add(txt_stats_ECS[0][i]);
				pnl_stats_ECS.add(txt_stats_ECS[1][i]);
				pnl_stats_ECS.add(btn_stats_ECS[i]);
				pnl_stats_ECS.add(lbl_stats_ECS[i]);
			}
			lbl_stats_ECS_N = new JLabel();
			lbl_stats_ECS_N.setBounds(new java.awt.Rectangle(245, 15, 80, 15));
			lbl_stats_ECS_N.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_stats_ECS_N.setText("Nuit");
			lbl_stats_ECS_N.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			lbl_stats_ECS_J = new JLabel();
			lbl_stats_ECS_J.setBounds(new java.awt.Rectangle(160, 15, 80, 15));
			lbl_stats_ECS_J.setText("Jour");
			lbl_stats_ECS_J.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_stats_ECS_J.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			pnl_stats_ECS.add(lbl_stats_ECS_J, null);
			pnl_stats_ECS.add(lbl_stats_ECS_N, null);
		}
		return pnl_stats_ECS;
	}
	
	/**
	 * Shows twelve output rows in two columns of six, 25 pixels apart. The four window radios at
	 * the right edge choose which block of twelve outputs the rows represent.
	 */
	private JPanel getPnl_stats_Aux() {
		if (pnl_stats_Aux == null) {
			
			lbl_stats_Aux_N2 = new JLabel();
			lbl_stats_Aux_N2.setBounds(new Rectangle(615, 15, 80, 15));
			lbl_stats_Aux_N2.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_stats_Aux_N2.setText("Nuit");
			lbl_stats_Aux_N2.setFont(new Font("Dialog", Font.PLAIN, 12));
			lbl_stats_Aux_N1 = new JLabel();
			lbl_stats_Aux_N1.setBounds(new Rectangle(245, 15, 80, 15));
			lbl_stats_Aux_N1.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_stats_Aux_N1.setText("Nuit");
			lbl_stats_Aux_N1.setFont(new Font("Dialog", Font.PLAIN, 12));
			lbl_stats_Aux_J2 = new JLabel();
			lbl_stats_Aux_J2.setBounds(new Rectangle(530, 15, 80, 15));
			lbl_stats_Aux_J2.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_stats_Aux_J2.setText("Jour");
			lbl_stats_Aux_J2.setFont(new Font("Dialog", Font.PLAIN, 12));
			lbl_stats_Aux_J1 = new JLabel();
			lbl_stats_Aux_J1.setBounds(new Rectangle(160, 15, 80, 15));
			lbl_stats_Aux_J1.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_stats_Aux_J1.setText("Jour");
			lbl_stats_Aux_J1.setFont(new Font("Dialog", Font.PLAIN, 12));
			
			pnl_stats_Aux = new JPanel();
			pnl_stats_Aux.setLayout(null);
			pnl_stats_Aux.setBounds(new Rectangle(10, 210, 956, 190));
			pnl_stats_Aux.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED), "  Sorties Universelles  ", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.BOLD, 12), new java.awt.Color(70, 50, 140)));
			pnl_stats_Aux.setBackground(new Color(200, 220, 242));
			pnl_stats_Aux.add(lbl_stats_Aux_J1, null);
			pnl_stats_Aux.add(lbl_stats_Aux_J2, null);
			pnl_stats_Aux.add(lbl_stats_Aux_N1, null);
			pnl_stats_Aux.add(lbl_stats_Aux_N2, null);
			pnl_stats_Aux.add(getRadio_stats_Aux_12(), null);
			pnl_stats_Aux.add(getRadio_stats_Aux_24(), null);
			pnl_stats_Aux.add(getRadio_stats_Aux_36(), null);
			pnl_stats_Aux.add(getRadio_stats_Aux_0(), null);
			// Sized for the twelve rows only; actionPerformed turns row i into output debut + i.
			lbl_stats_Aux = new JLabel[12];
			txt_stats_Aux = new JTextField[2][12];
			btn_stats_Aux = new JButton[12];
			for (int i = 0; i < 6; i++) {
				
				lbl_stats_Aux[i] = new JLabel();
				lbl_stats_Aux[i].setFont(new Font("Dialog", Font.PLAIN, 12));
				lbl_stats_Aux[i].setBounds(new Rectangle(15, 40 + 25 * i, 155, 15));
				// Labels start at 1 to 12 whichever window is selected.
				lbl_stats_Aux[i].setText((i + 1) + ": ");
				
				btn_stats_Aux[i] = new JButton();
				btn_stats_Aux[i].setText("RàZ");
				btn_stats_Aux[i].setSize(new java.awt.Dimension(30, 15));
				btn_stats_Aux[i].setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 10));
				btn_stats_Aux[i].setLocation(new java.awt.Point(330, 40 + 25 * i));
				btn_stats_Aux[i].setForeground(new java.awt.Color(201, 51, 51));
				btn_stats_Aux[i].setMargin(new Insets(0, 0, 0, 0));
				btn_stats_Aux[i].addActionListener(this);
				
				txt_stats_Aux[0][i] = new JTextField();
				txt_stats_Aux[1][i] = new JTextField();
				txt_stats_Aux[0][i].setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
				txt_stats_Aux[1][i].setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
				txt_stats_Aux[0][i].setEditable(false);
				txt_stats_Aux[0][i].setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
				txt_stats_Aux[1][i].setEditable(false);
				txt_stats_Aux[1][i].setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
				txt_stats_Aux[0][i].setHorizontalAlignment(SwingConstants.CENTER);
				txt_stats_Aux[1][i].setHorizontalAlignment(SwingConstants.CENTER);
				txt_stats_Aux[0][i].setBounds(160, 40 + 25 * i, 80, 15);
				txt_stats_Aux[1][i].setBounds(245, 40 + 25 * i, 80, 15);
				pnl_stats_Aux.add(txt_stats_Aux[0][i]);
				pnl_stats_Aux.add(txt_stats_Aux[1][i]);
				pnl_stats_Aux.add(btn_stats_Aux[i], null);
				pnl_stats_Aux.add(lbl_stats_Aux[i], null);
			}
			// Right column: row i sits at the height of row i - 6, shifted 370 pixels right (label
			// 15 to 385, fields 160/245 to 530/615, button 330 to 700).
			for (int i = 6; i < 12; i++) {
				
				lbl_stats_Aux[i] = new JLabel();
				lbl_stats_Aux[i].setFont(new Font("Dialog", Font.PLAIN, 12));
				lbl_stats_Aux[i].setBounds(new Rectangle(385, 40 + 25 * (i - 6), 155, 15));
				lbl_stats_Aux[i].setText((i + 1) + ": ");
				
				btn_stats_Aux[i] = new JButton();
				btn_stats_Aux[i].setText("RàZ");
				btn_stats_Aux[i].setSize(new java.awt.Dimension(30, 15));
				btn_stats_Aux[i].setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 10));
				btn_stats_Aux[i].setLocation(new java.awt.Point(700, 40 + 25 * (i - 6)));
				btn_stats_Aux[i].setForeground(new java.awt.Color(201, 51, 51));
				btn_stats_Aux[i].setMargin(new Insets(0, 0, 0, 0));
				btn_stats_Aux[i].addActionListener(this);
				
				txt_stats_Aux[0][i] = new JTextField();
				txt_stats_Aux[1][i] = new JTextField();
				txt_stats_Aux[0][i].setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
				txt_stats_Aux[1][i].setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
				txt_stats_Aux[0][i].setEditable(false);
				txt_stats_Aux[0][i].setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
				txt_stats_Aux[1][i].setEditable(false);
				txt_stats_Aux[1][i].setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
				txt_stats_Aux[0][i].setHorizontalAlignment(SwingConstants.CENTER);
				txt_stats_Aux[1][i].setHorizontalAlignment(SwingConstants.CENTER);
				txt_stats_Aux[0][i].setBounds(530, 40 + 25 * (i - 6), 80, 15);
				txt_stats_Aux[1][i].setBounds(615, 40 + 25 * (i - 6), 80, 15);
				pnl_stats_Aux.add(txt_stats_Aux[0][i]);
				pnl_stats_Aux.add(txt_stats_Aux[1][i]);
				pnl_stats_Aux.add(btn_stats_Aux[i], null);
				pnl_stats_Aux.add(lbl_stats_Aux[i], null);
			}
		}
		return pnl_stats_Aux;
	}
	
	/**
	 * The 13-24 window: clicking it refreshes with offset 12, and while it is selected the resets
	 * compute debut 12.
	 */
	private JRadioButton getRadio_stats_Aux_12() {
		if (radio_stats_Aux_12 == null) {
			
			radio_stats_Aux_12 = new JRadioButton();
			radio_stats_Aux_12.setBounds(new Rectangle(855, 61, 72, 24));
			radio_stats_Aux_12.setText("13-24");
			radio_stats_Aux_12.setBackground(new Color(200, 220, 242));
			radio_stats_Aux_12.addActionListener(this);
		}
		return radio_stats_Aux_12;
	}
	
	/**
	 * The 25-36 window: offset 24, so its row 1 stands for output 25.
	 */
	private JRadioButton getRadio_stats_Aux_24() {
		if (radio_stats_Aux_24 == null) {
			
			radio_stats_Aux_24 = new JRadioButton();
			radio_stats_Aux_24.setBounds(new Rectangle(854, 91, 73, 24));
			radio_stats_Aux_24.setText("25-36");
			radio_stats_Aux_24.setBackground(new Color(200, 220, 242));
			radio_stats_Aux_24.addActionListener(this);
		}
		return radio_stats_Aux_24;
	}
	
	/**
	 * The 37-48 window: offset 36, so its last row (i = 11) reaches output 47, the highest index
	 * used.
	 */
	private JRadioButton getRadio_stats_Aux_36() {
		if (radio_stats_Aux_36 == null) {
			
			radio_stats_Aux_36 = new JRadioButton();
			radio_stats_Aux_36.setBounds(new Rectangle(855, 121, 71, 24));
			radio_stats_Aux_36.setText("37-48");
			radio_stats_Aux_36.setBackground(new Color(200, 220, 242));
			radio_stats_Aux_36.addActionListener(this);
		}
		return radio_stats_Aux_36;
	}
	
	/**
	 * The 1-12 window. actionPerformed has no selection test for it, since debut starts at 0, but
	 * clicking it refreshes with offset 0.
	 */
	private JRadioButton getRadio_stats_Aux_0() {
		if (radio_stats_Aux_0 == null) {
			
			radio_stats_Aux_0 = new JRadioButton();
			radio_stats_Aux_0.setBounds(new Rectangle(856, 31, 57, 24));
			radio_stats_Aux_0.setText("1-12");
			radio_stats_Aux_0.setBackground(new Color(200, 220, 242));
			radio_stats_Aux_0.addActionListener(this);
		}
		return radio_stats_Aux_0;
	}
	/**
	 * Its selection state is read on every event and passed as the power flag; Temps cumulé only
	 * matters when it is itself clicked, which forces false.
	 */
	private JRadioButton getRadio_stats_Mode_Puissance() {
		if (radio_stats_Mode_Puissance == null) {
			
			radio_stats_Mode_Puissance = new JRadioButton();
			radio_stats_Mode_Puissance.setBounds(new Rectangle(178, 16, 143, 21));
			radio_stats_Mode_Puissance.setText("Puissance consommée");
			radio_stats_Mode_Puissance.setFont(new Font("Dialog", Font.PLAIN, 11));
			radio_stats_Mode_Puissance.setBackground(new Color(200, 220, 242));
			radio_stats_Mode_Puissance.addActionListener(this);
		}
		return radio_stats_Mode_Puissance;
	}
	/**
	 * Placed left of the power radio (x 34 against 178) on the main panel, not inside a sub-panel.
	 */
	private JRadioButton getRadio_stats_Mode_Temps() {
		if (radio_stats_Mode_Temps == null) {
			
			radio_stats_Mode_Temps = new JRadioButton();
			radio_stats_Mode_Temps.setBounds(new Rectangle(34, 15, 136, 23));
			radio_stats_Mode_Temps.setFont(new Font("Dialog", Font.PLAIN, 11));
			radio_stats_Mode_Temps.setText("Temps cumulé");
			radio_stats_Mode_Temps.setBackground(new Color(200, 220, 242));
			radio_stats_Mode_Temps.addActionListener(this);
		}
		return radio_stats_Mode_Temps;
	}
	
	/**
	 * Creates the button for the general reset branch, which asks once, then sets every mask and
	 * zeroes every counter.
	 */
	private JButton getBtn_stats_RazGeneral() {
		if (btn_stats_RazGeneral == null) {
			
			btn_stats_RazGeneral = new JButton();
			btn_stats_RazGeneral.setText("Remise à zéro générale");
			btn_stats_RazGeneral.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 10));
			btn_stats_RazGeneral.setForeground(new java.awt.Color(201, 51, 51));
			btn_stats_RazGeneral.setMargin(new Insets(0, 0, 0, 0));
			btn_stats_RazGeneral.setBounds(new Rectangle(90, 46, 183, 19));
			btn_stats_RazGeneral.addActionListener(this);
		}
		return btn_stats_RazGeneral;
	}
	
}
