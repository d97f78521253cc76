// Stand-in: androidx.appcompat.app.AlertDialog under its minified name.
package androidx.appcompat.app

typealias m_2 = AlertDialog
