// Stand-in for Media3's DRM session types.
package h1

class e_2

class c_2 : Exception()

class j_2
