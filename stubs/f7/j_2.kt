// Stand-in for the JSON writer a kept MapEntryFormatter kind casts its target to (no member used).
package f7

class j_2
