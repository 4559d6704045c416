/**
 * L'installation, telle que lue dans la centrale (requête 'I'). Les noms sont des char[17] : 16
 * caractères et un 0 qui les termine. Les statistiques sont relues à chaque échange ('E').
 */
public class StructInst
{
	public byte[] ip_centrale = new byte[4];
	/**
	 * Par caméra : octet 0 canal (quartet haut) et compression (quartet bas), 1 à 4 adresse LAN, 5-6
	 * port LAN, 7-8 port vu de l'extérieur (octet haut d'abord), 9 sortie universelle qui zoome la
	 * caméra quand elle est active (0 = aucune).
	 */
	public byte[][] webcam = new byte[6][10];
	// Identifiant puis mot de passe de chaque caméra
	public char[][] webcam_acces = new char[12][17];
	
	public char[][] nom_groupe = new char[16][17];
	public char[][] nom_bc = new char[32][17];
	public char[][] nom_tech = new char[32][17];
	public char[][] nom_temp = new char[8][17];
	public char[][] nom_cumulus = new char[4][17];
	public char[][] nom_aux = new char[48][17];
	public char[][] nom_scenario = new char[32][17];
	
	// Rôle persienne de chaque sortie universelle (2 : seule, 3 et plus : par paires)
	public byte[] repre_48_aux = new byte[48];
	
	/**
	 * Deux compteurs par élément : indice pair = temps en minutes, impair = énergie en Wh. Zone de
	 * chauffage z en 2z, de climatisation en 16+2z, cumulus c en 32+2c, sortie n (de 0) en 40+2n.
	 */
	public int[] stat_jour = new int[136];
	public int[] stat_nuit = new int[136];
}
