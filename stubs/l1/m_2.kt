// Stand-in for a Media3 type.
package l1

interface m_2
