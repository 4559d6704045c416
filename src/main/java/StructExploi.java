/**
 * L'état lu dans la centrale (requête 'E') et les demandes (modif_*, raz_stat_*) en attente
 * d'envoi (requête 'M'), que Communication remet à zéro une fois envoyées.
 */
public class StructExploi
{
	// 48 sorties universelles, 2 bits chacune (bit 0 ON, bit 1 forcée) : la sortie n (de 1) est
	// dans aux[11-(n-1)/4], bits 2*((n-1)%4)
	public byte[] aux = new byte[12];
	public byte[] derogation = new byte[8];
	// Bits 2-3 : saison (1 hiver, 2 été, 3 hors-gel)
	public byte[] general = new byte[1];
	public byte[] A_P_boucle = new byte[4];
	public byte[] A_P_CC_boucle = new byte[4];
	// Etats et mesures indexés [type_domotique][logique] comme Onglet_dessins.ActualiserObjets les prend
	public byte[][] etat = new byte[14][48];
	public float[][] mesure = new float[14][48];
	
	// Demandes
	public int modif_grp_en_surv = 0;
	public int modif_grp_hr_surv = 0;
	public int modif_gache = 0;
	public byte[] modif_derog = new byte[8];
	public byte modif_mode_scenar = 0;
	public byte modif_derog_ECS = 0;
	public byte raz_stat_ecs = 0;
	public byte raz_stat_ch = 0;
	public byte raz_stat_cl = 0;
	public byte[] modif_aux = new byte[24];
	public byte[] raz_stat_aux = new byte[6];
}
