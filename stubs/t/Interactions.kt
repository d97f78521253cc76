// Stand-ins for Compose foundation interactions: i_2 = Interaction; f_2/g_2 = Focus/Unfocus, b_2/c_2 = Hover
// Enter/Exit, m_2/n_2/l_2 = Press/Release/Cancel (a = the start it ends), a_2 = DragInteraction.Start.
package t

interface i_2
class f_2 : i_2
class g_2(val a: f_2) : i_2
class b_2 : i_2
class c_2(val a: b_2) : i_2
class m_2 : i_2
class n_2(val a: m_2) : i_2
class l_2(val a: m_2) : i_2
class a_2 : i_2
