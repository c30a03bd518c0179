// Stand-in for a Flutter text-editing type.
package io.flutter.plugin.editing

interface a_2
