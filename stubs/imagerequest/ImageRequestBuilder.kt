// Stand-in for coil.request.ImageRequest.Builder (see request.ImageRequestBuilder).
package imagerequest

typealias ImageRequestBuilder = request.ImageRequestBuilder
